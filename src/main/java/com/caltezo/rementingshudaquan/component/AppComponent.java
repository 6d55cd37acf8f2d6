package com.caltezo.rementingshudaquan.component;

/**
 * The application-wide component that screen components depend on; it provides nothing they
 * inject yet.
 */
public interface AppComponent {
}
