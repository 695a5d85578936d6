/*
 * Stand-in for android.support.v4.app.Fragment (old support library): ARouter's _ARouter checks
 * `instanceof` this type when it creates a fragment route. Nothing in the app extends it.
 */
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {
    private Bundle arguments;

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public Bundle getArguments() {
        return arguments;
    }
}
