/*
 * Builds the jzny database's connection pool as an XA resource, plus the MyBatis session factory
 * and template that run on it. The injected URL, user and password feed getDateSourceFrom, which
 * wraps a MySQL XA data source in an Atomikos pool. jznySqlSessionFactory receives that pool by
 * qualifier and loads the jzny mapper XML plus mybatis-config.xml. The template then wraps the
 * resulting factory, and Spring orders the three beans through these qualifiers.
 */
package com.belnemex.subsidy.datasource;

import com.atomikos.jdbc.AtomikosDataSourceBean;
import com.mysql.jdbc.jdbc2.optional.MysqlXADataSource;

import javax.sql.DataSource;

import org.apache.ibatis.session.SqlSessionFactory;
import org.mybatis.spring.SqlSessionFactoryBean;
import org.mybatis.spring.SqlSessionTemplate;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;

/**
 * Every mapper interface in com.belnemex.subsidy.jzny.dao runs against this data source through
 * jznySqlSessionFactory.
 */
@Configuration
@MapperScan(basePackages = "com.belnemex.subsidy.jzny.dao", sqlSessionFactoryRef = "jznySqlSessionFactory")
public class JznyDataSourceConfig {


    @Value("${spring.jzny.datasource.jdbc-url}")
    private String jdbc;

    @Value("${spring.jzny.datasource.username}")
    private String username;

    @Value("${spring.jzny.datasource.password}")
    private String password;

    /**
     * Spring also binds any spring.jzny.datasource.* property that matches a setter of the
     * returned AtomikosDataSourceBean onto it once this method returns.
     */
    @Bean(name = "jznyDataSource")
    @ConfigurationProperties(prefix = "spring.jzny.datasource")
    public DataSource getDateSourceFrom() {

        MysqlXADataSource mysqlXADataSource = new MysqlXADataSource();
        mysqlXADataSource.setUrl(jdbc);
        mysqlXADataSource.setUser(username);
        mysqlXADataSource.setPassword(password);
        // Keeps one global transaction on a single physical connection, because MySQL cannot
        // resume an XA branch on another connection.
        mysqlXADataSource.setPinGlobalTxToPhysicalConnection(true);
        mysqlXADataSource.setAutoReconnect(true);

        AtomikosDataSourceBean atomikosDataSourceBean = new AtomikosDataSourceBean();
        atomikosDataSourceBean.setXaDataSource(mysqlXADataSource);
        // Atomikos needs this name to be unique among its resources, since it identifies the
        // resource during logging and recovery.
        atomikosDataSourceBean.setUniqueResourceName("jznyDataSource");
        atomikosDataSourceBean.setTestQuery("SELECT 1");
        // Given in seconds: a pooled connection older than 3600 s, one hour, is retired.
        atomikosDataSourceBean.setMaxLifetime(3600);

        return atomikosDataSourceBean;
    }

    @Bean(name = "jznySqlSessionFactory")
    @Primary
    public SqlSessionFactory jznySqlSessionFactory(@Qualifier("jznyDataSource") DataSource datasource) throws Exception {
        SqlSessionFactoryBean bean = new SqlSessionFactoryBean();
        bean.setDataSource(datasource);
        bean.setMapperLocations(new PathMatchingResourcePatternResolver().getResources("classpath*:com/belnemex/subsidy/jzny/mapper/*.xml"));
        bean.setConfigLocation(new PathMatchingResourcePatternResolver().getResource("classpath:mybatis-config.xml"));
        return bean.getObject();
    }

    @Bean("jznySqlSessionTemplate")
    public SqlSessionTemplate jznySqlSessionFactory(@Qualifier("jznySqlSessionFactory") SqlSessionFactory sessionfactory) {
        return new SqlSessionTemplate(sessionfactory);
    }

}
