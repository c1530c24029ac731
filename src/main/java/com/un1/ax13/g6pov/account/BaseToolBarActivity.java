package com.un1.ax13.g6pov.account;

import com.un1.ax13.g6pov.base.BaseActivity;

/**
 * Base of the account screens with a title bar; its binding binds no views of its own.
 */
public abstract class BaseToolBarActivity extends BaseActivity {
}
