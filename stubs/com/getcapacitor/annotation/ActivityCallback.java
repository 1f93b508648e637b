/* Stand-in for Capacitor's ActivityCallback annotation. */
package com.getcapacitor.annotation;

public @interface ActivityCallback {}
