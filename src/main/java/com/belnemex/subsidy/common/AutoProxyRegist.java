/*
 * Sets up JTA transactions through Atomikos and applies them, by method name, to every bean whose
 * name ends in ServiceImpl. The Atomikos transaction manager and user transaction beans are handed
 * to a Spring JtaTransactionManager. The txAdvice interceptor uses that manager, and txProxy wraps
 * each matching bean with it. Write-style methods run in a required transaction that rolls back on
 * any Exception, while query methods run read-only outside any transaction.
 */
package com.belnemex.subsidy.common;

import com.atomikos.icatch.jta.UserTransactionImp;
import com.atomikos.icatch.jta.UserTransactionManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.transaction.SystemException;

import org.springframework.aop.framework.autoproxy.BeanNameAutoProxyCreator;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.interceptor.NameMatchTransactionAttributeSource;
import org.springframework.transaction.interceptor.RollbackRuleAttribute;
import org.springframework.transaction.interceptor.RuleBasedTransactionAttribute;
import org.springframework.transaction.interceptor.TransactionAttribute;
import org.springframework.transaction.interceptor.TransactionInterceptor;
import org.springframework.transaction.jta.JtaTransactionManager;

/**
 * 注册自动代理
 */
@Configuration
public class AutoProxyRegist {

    /**
     * The init and close methods tie Atomikos startup and shutdown to the Spring context
     * lifecycle.
     */
    @Bean(name = "atomikosTransactionManager", initMethod = "init", destroyMethod = "close")
    public UserTransactionManager userTransactionManager() {
        UserTransactionManager transactionManager = new UserTransactionManager();
        // With forced shutdown off, close does not force-end transactions that are still pending.
        transactionManager.setForceShutdown(false);
        return transactionManager;
    }

    @Bean(name = "atomikosUserTransaction")
    public UserTransactionImp userTransactionImp() throws SystemException {
        UserTransactionImp transactionImp = new UserTransactionImp();
        // The timeout is in seconds, so a transaction running longer than two minutes is rolled
        // back.
        transactionImp.setTransactionTimeout(120);
        return transactionImp;
    }

    /**
     * 创建Spring 事务管理器 并修改名称
     *
     * @param transactionManager
     * @param userTransaction
     * @return
     */
    @Bean("springTransactionManager")
    public JtaTransactionManager transactionManager(
            @Qualifier("atomikosTransactionManager") UserTransactionManager transactionManager,
            @Qualifier("atomikosUserTransaction") UserTransactionImp userTransaction) {
        JtaTransactionManager jtaTM = new JtaTransactionManager();
        jtaTM.setTransactionManager(transactionManager);
        jtaTM.setUserTransaction(userTransaction);
        // Must stay true, because the attributes below set READ_COMMITTED and
        // JtaTransactionManager rejects non-default isolation levels otherwise.
        jtaTM.setAllowCustomIsolationLevels(true);
        return jtaTM;
    }

    @Bean(name = "txAdvice")
    public TransactionInterceptor getAdvisor(@Qualifier("springTransactionManager") JtaTransactionManager txManager) throws Exception {
        TransactionInterceptor tsi = new TransactionInterceptor();
        NameMatchTransactionAttributeSource source = new NameMatchTransactionAttributeSource();
        RuleBasedTransactionAttribute transactionAttribute1 = new RuleBasedTransactionAttribute();
        // Without this rule only unchecked exceptions roll back. Here a checked Exception also
        // undoes the work.
        transactionAttribute1.setRollbackRules(Collections.singletonList(new RollbackRuleAttribute(Exception.class)));
        transactionAttribute1.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
        transactionAttribute1.setIsolationLevel(TransactionDefinition.ISOLATION_READ_COMMITTED);

        RuleBasedTransactionAttribute transactionAttribute2 = new RuleBasedTransactionAttribute();
        transactionAttribute2.setRollbackRules(Collections.singletonList(new RollbackRuleAttribute(Exception.class)));
        // NOT_SUPPORTED suspends any caller's transaction, so a query* method called from a save*
        // method runs without one.
        transactionAttribute2.setPropagationBehavior(TransactionDefinition.PROPAGATION_NOT_SUPPORTED);
        transactionAttribute2.setIsolationLevel(TransactionDefinition.ISOLATION_READ_COMMITTED);
        transactionAttribute2.setReadOnly(true);

        Map<String, TransactionAttribute> txMap = new HashMap<>();
        // The patterns use a simple * wildcard on the method name. When several match, as delete*
        // and del* both do for deleteItem, the longest pattern wins. A method matching no pattern
        // gets no attribute and runs without a transaction.
        txMap.put("insert*", transactionAttribute1);
        txMap.put("update*", transactionAttribute1);
        txMap.put("delete*", transactionAttribute1);
        txMap.put("save*", transactionAttribute1);
        txMap.put("del*", transactionAttribute1);
        txMap.put("update*", transactionAttribute1);
        txMap.put("pro*", transactionAttribute1);
        txMap.put("review*", transactionAttribute1);
        txMap.put("query*", transactionAttribute2);
        source.setNameMap(txMap);
        tsi.setTransactionManager(txManager);
        tsi.setTransactionAttributeSource(source);
        return tsi;
    }


    @Bean
    public BeanNameAutoProxyCreator txProxy() {
        BeanNameAutoProxyCreator creator = new BeanNameAutoProxyCreator();
        // This refers to the interceptor by bean name, so it must match the name on the txAdvice
        // bean.
        creator.setInterceptorNames("txAdvice");
        creator.setBeanNames("*ServiceImpl");
        // Class-based proxies let beans without interfaces be wrapped and still be injected by
        // their concrete type.
        creator.setProxyTargetClass(true);
        return creator;

    }
}
