/*
 * Activity that only shows the activity_main layout; both onCreate overloads, including the
 * persistable-state one, set the same content view.
 */
package com.rensanex.vdp.mcu;

import android.app.Activity;
import android.os.Bundle;
import android.os.PersistableBundle;

public class MainActivity extends Activity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState)
    {
        super.onCreate(savedInstanceState, persistentState);
        setContentView(R.layout.activity_main);
    }
}
