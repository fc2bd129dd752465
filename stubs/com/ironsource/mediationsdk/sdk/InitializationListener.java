// Stand-in for the IronSource mediation SDK's InitializationListener (outside code, not served by any registry):
// the type of the lambda AdManager hands to IronSource.init.
package com.ironsource.mediationsdk.sdk;

public interface InitializationListener {
    void onInitializationComplete();
}
