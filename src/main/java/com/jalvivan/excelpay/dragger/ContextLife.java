/*
 * A qualifier that tells Context bindings apart by a lifetime label, defaulting to "Application".
 * Dagger matches bindings by this value.
 */
package com.jalvivan.excelpay.dragger;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ContextLife {
    /* 获取Context的生命周期 */
    String value() default "Application";
}
