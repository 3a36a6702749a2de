/*
 * A runtime-retained Dagger scope; ActivityComponent carries it, so its scoped bindings exist once
 * per component.
 */
package com.jalvivan.excelpay.dragger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
