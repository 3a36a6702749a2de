/*
 * A runtime-retained Dagger scope annotation; bindings that share it are held once per component
 * carrying it.
 */
package com.jalvivan.excelpay.dragger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScope {
}
