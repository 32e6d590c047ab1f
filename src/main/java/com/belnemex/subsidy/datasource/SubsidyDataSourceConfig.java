/*
 * Builds an XA-capable MySQL data source for the subsidy database and wraps it in an Atomikos pool
 * so it can join JTA transactions. A MyBatis session factory and session template are then layered
 * on top of that pool. Mapper interfaces under the dao package are bound to this stack through the
 * session factory bean name given to @MapperScan. All three beans are @Primary, so unqualified
 * injections of these types resolve here.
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

@Configuration
@MapperScan(basePackages = {"com.belnemex.subsidy.dao"}, sqlSessionFactoryRef = "subsidySqlSessionFactory")
public class SubsidyDataSourceConfig {

    @Value("${spring.subsidy.datasource.jdbc-url}")
    private String jdbc;

    @Value("${spring.subsidy.datasource.username}")
    private String username;

    @Value("${spring.subsidy.datasource.password}")
    private String password;

    @Bean(name = "subsidyDataSource")
    @Primary
    @ConfigurationProperties(prefix = "spring.subsidy.datasource")
    /*注入数据源*/
    public DataSource getDateSourceFrom() {
        MysqlXADataSource mysqlXADataSource = new MysqlXADataSource();
        mysqlXADataSource.setUrl(jdbc);
        mysqlXADataSource.setUser(username);
        mysqlXADataSource.setPassword(password);
        // Connector/J then routes every operation on a given XA transaction id to the same
        // physical connection, which MySQL XA needs because a branch cannot span connections.
        mysqlXADataSource.setPinGlobalTxToPhysicalConnection(true);
        mysqlXADataSource.setAutoReconnect(true);
        AtomikosDataSourceBean atomikosDataSourceBean = new AtomikosDataSourceBean();
        atomikosDataSourceBean.setXaDataSource(mysqlXADataSource);
        // Atomikos identifies the resource by this name in its transaction logs and recovery, so
        // it must differ from every other XA resource in the application.
        atomikosDataSourceBean.setUniqueResourceName("subsidyDataSource");
        // Atomikos runs this query to check that a pooled connection is still usable before
        // handing it out.
        atomikosDataSourceBean.setTestQuery("SELECT 1");
        // Atomikos measures this in seconds, so pooled connections are retired after one hour.
        atomikosDataSourceBean.setMaxLifetime(3600);
        return atomikosDataSourceBean;
    }

    @Bean(name = "subsidySqlSessionFactory")
    @Primary
    /*注入会话工厂*/
    public SqlSessionFactory subsidySqlSessionFactory(@Qualifier("subsidyDataSource") DataSource datasource)
            throws Exception {
        SqlSessionFactoryBean bean = new SqlSessionFactoryBean();
        bean.setDataSource(datasource);
        // The classpath* prefix collects every matching mapper XML from all classpath roots, jars
        // included, not just the first one found.
        bean.setMapperLocations(new PathMatchingResourcePatternResolver().getResources("classpath*:com/belnemex/subsidy/mapper/*.xml"));
        bean.setConfigLocation(new PathMatchingResourcePatternResolver().getResource("classpath:mybatis-config.xml"));
        // getObject parses the config and mapper files here, so a malformed XML fails at startup
        // rather than on first query.
        return bean.getObject();
    }

  @Bean("subsidySqlSessionTemplate")
    @Primary
    /*注入会话模版*/
    public SqlSessionTemplate subsidySqlSessionFactory(@Qualifier("subsidySqlSessionFactory") SqlSessionFactory sessionfactory) {
        // The template binds sessions to the current transaction and can be shared across threads.
        return new SqlSessionTemplate(sessionfactory);
    }

}
