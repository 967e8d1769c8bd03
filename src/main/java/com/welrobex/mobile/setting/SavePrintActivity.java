/*
 * Screen for editing the eight print templates. onCreate binds eight text fields and fills each
 * from the matching PrintThemeDataUtils getter. The save button calls save, which writes every
 * field back through the matching setter, shows a message and closes the screen. The toolbar home
 * button closes it without saving.
 */
package com.welrobex.mobile.setting;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.welrobex.mobile.R;
import com.welrobex.mobile.main.PrintThemeDataUtils;
import com.welrobex.mobile.utils.CustomToast;

/**
 * Shows the print templates stored by PrintThemeDataUtils in editable fields and saves them back.
 */
public class SavePrintActivity extends AppCompatActivity {

    /**
     * Each of these eight fields pairs with one PrintThemeDataUtils getter and setter; adding a
     * template means adding a field here, a lookup, a load line and a save line.
     */
    private EditText yundan80Et;
    private EditText yundan58Et;
    private EditText yundan80BQEt;
    private EditText cheCiLabelEt;
    private EditText biaoQian80Et;
    private EditText biaoQian58Et;
    private EditText kehuBiaoQian80Et;
    private EditText qianShouDan80BQEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_print);
        Toolbar mytoolbar = (Toolbar) findViewById(R.id.mytoolbar);
        mytoolbar.setTitle("打印模板");
        setSupportActionBar(mytoolbar);
        // The action bar may be absent, so the up arrow is enabled only when one was installed
        // from the toolbar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        yundan80Et = (EditText) findViewById(R.id.yundan80_et);
        yundan58Et = (EditText) findViewById(R.id.yundan58_et);
        yundan80BQEt = (EditText) findViewById(R.id.yundan80bq_et);
        cheCiLabelEt = (EditText) findViewById(R.id.checi_label_et);
        biaoQian80Et = (EditText) findViewById(R.id.biaoqian80_et);
        biaoQian58Et = (EditText) findViewById(R.id.biaoqian58_et);
        kehuBiaoQian80Et = (EditText) findViewById(R.id.kehu_biaoqian80_et);
        qianShouDan80BQEt = (EditText) findViewById(R.id.qianshoudan80bq_et);

        // The fields are filled once at creation, so the values shown are those stored when the
        // screen opened.
        yundan80Et.setText(PrintThemeDataUtils.getYunDan80(this));
        yundan58Et.setText(PrintThemeDataUtils.getYunDan58(this));
        yundan80BQEt.setText(PrintThemeDataUtils.getYunDan80BQ(this));
        cheCiLabelEt.setText(PrintThemeDataUtils.getCheCiLabel(this));
        biaoQian80Et.setText(PrintThemeDataUtils.getBiaoQian80(this));
        biaoQian58Et.setText(PrintThemeDataUtils.getBiaoQian58(this));
        kehuBiaoQian80Et.setText(PrintThemeDataUtils.getKehuBiaoQian80(this));
        qianShouDan80BQEt.setText(PrintThemeDataUtils.getQianShouDan80BQ(this));

        findViewById(R.id.save_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * Every field is written back whether or not it was edited, and an emptied field is saved as
     * an empty string.
     */
    private void save() {
        PrintThemeDataUtils.saveYunDan80(this, yundan80Et.getText().toString());
        PrintThemeDataUtils.saveYunDan58(this, yundan58Et.getText().toString());
        PrintThemeDataUtils.saveYunDan80BQ(this, yundan80BQEt.getText().toString());
        PrintThemeDataUtils.saveCheCiLabel(this, cheCiLabelEt.getText().toString());
        PrintThemeDataUtils.saveBiaoQian80(this, biaoQian80Et.getText().toString());
        PrintThemeDataUtils.saveBiaoQian58(this, biaoQian58Et.getText().toString());
        PrintThemeDataUtils.saveKehuBiaoQian80(this, kehuBiaoQian80Et.getText().toString());
        PrintThemeDataUtils.saveQianShouDan80BQ(this, qianShouDan80BQEt.getText().toString());
        // The success message and finish run once all eight save calls return, so the screen
        // closes and hands control back to the previous one.
        CustomToast.showToast(this, "保存成功", Toast.LENGTH_SHORT);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow only closes the screen, so unsaved edits are dropped.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
