// Plain stand-in for the com.orange game engine: it keeps state and draws nothing.
package com.orange.ui.activity;

import android.app.Activity;

public class BaseActivity extends Activity {
}
