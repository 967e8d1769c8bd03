/*
 * Shows print settings grouped under yd and bq view ids, in a layout whose views are bound by
 * ButterKnife. onCreate inflates the layout, injects the views, installs the toolbar as the action
 * bar with an up arrow, and fills both printer-type spinners with the same list of models. Taps on
 * the setting rows arrive in onViewClicked, which opens BtSelectActivity for the yd printer row
 * only. The up arrow finishes the activity.
 */
package com.welrobex.mobile.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welrobex.mobile.R;

public class NewPrintSetting extends AppCompatActivity {
    @InjectView(R.id.mytoolbar)
    Toolbar mytoolbar;
    @InjectView(R.id.yd_printer_tv)
    TextView ydPrinterTv;
    @InjectView(R.id.yd_printer_type_sp)
    AppCompatSpinner ydPrinterTypeSp;
    @InjectView(R.id.yd_printer_et)
    EditText ydPrinterEt;
    @InjectView(R.id.yd_printer_58_sw)
    Switch ydPrinter58Sw;
    @InjectView(R.id.yd_printer_use_biaoqian_sw)
    Switch ydPrinterUseBiaoqianSw;
    @InjectView(R.id.bq_print_tv)
    TextView bqPrintTv;
    @InjectView(R.id.bq_print_et)
    EditText bqPrintEt;
    @InjectView(R.id.bq_print_sw)
    Switch bqPrintSw;
    @InjectView(R.id.bq_print_type_sp)
    AppCompatSpinner bqPrintTypeSp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_print_setting);
        // Injection must follow setContentView and come before any use of mytoolbar or the
        // spinners, which are null until then.
        ButterKnife.inject(this);
        mytoolbar.setTitle("打印设置");
        setSupportActionBar(mytoolbar);
        // getSupportActionBar can return null, hence the check before enabling the up arrow that
        // onOptionsItemSelected handles.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        initView();
    }

    private void initView() {
        String[] strings = {"TPM341/XT4131A", "TPM351", "Gprinter", "瑞工打印机", "芝柯打印机", "芯烨打印机", "HY"};
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, strings);
        ydPrinterTypeSp.setAdapter(arrayAdapter);
        // Each spinner gets its own adapter over the same array, so position n names the same
        // model in both.
        ArrayAdapter arrayAdapter1 = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, strings);
        bqPrintTypeSp.setAdapter(arrayAdapter1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //noinspection SimplifiableIfStatement
        if (item.getItemId() == android.R.id.home) {
            // The up arrow closes this screen directly instead of relying on a parent activity
            // declaration.
            super.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.yd_printer_lin, R.id.yd_printer_type_lin, R.id.yd_printer_num_lin,
            R.id.yd_printer_58_lin, R.id.yd_printer_use_biaoqian_lin, R.id.bq_print_lin,
            R.id.bq_print_type_lin, R.id.bq_print_num_lin, R.id.bq_print_use58_lin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.yd_printer_lin:
                startActivity(new Intent(this, BtSelectActivity.class));
                break;
            default:
                break;
        }
    }
}
