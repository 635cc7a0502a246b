/*
 * Declares a runtime-retained, documented annotation for types whose value is an array of
 * FunctionParameter entries, readable by reflection.
 */
package com.ezylang.evalex.functions;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface FunctionParameters {
  FunctionParameter[] value();
}
