package com.chinaums.pppay;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

/**
 * Stand-in for the payment SDK's AddCardActivity (com.chinaums.pppay; the SDK is not served by any
 * registry). Only the members the code calls.
 */
public class AddCardActivity extends BasicActivity {
    public String cardName;
    public EditText cardNameInput;
    public EditText cardNumberInput;
    public Button clearButton;
    public Button confirmButton;

    public void bindCard(Bundle extras, String value, String value2, String value3, String value4, String value5, String value6) {
    }
}
