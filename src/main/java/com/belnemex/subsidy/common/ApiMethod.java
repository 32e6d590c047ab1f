package com.belnemex.subsidy.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * controller方法注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ApiMethod {

    /**
     * 方法运行前是否记录日志
     *
     * @return
     */
    boolean beforeLog() default true;

    /**
     * 方法运行后是否记录日志
     *
     * @return
     */
    boolean afterLog() default true;

}
