package com.velbetix.activity;

import com.velbetix.VelbetixActivity;

// TODO: compile-level shell; its issue writes the screen.
public class ActivitySettings extends VelbetixActivity {
}
