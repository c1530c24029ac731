/*
 * Drives an on-screen numeric keyboard that edits an amount expression in an EditText and reports
 * its value. The constructor binds the keyboard layout to the activity's keyboard view and
 * installs keyListener. onKey edits the text, refusing a sign or dot at the start or right after
 * another sign or dot. When the text already holds an expression, appendOperator reduces it before
 * a second sign is added. The done key passes the text to submitValue, which computes the sum or
 * difference, rounds it to two decimals and hands it to the listener set with setResultListener.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.un1.ax13.g6pov.R;

import java.text.DecimalFormat;

public class NumberKeyboard {

    public Keyboard keyboard;
    public EditText editText;
    public KeyboardView keyboardView;
    public Context context;
    public Activity activity;

    /**
     * 传入上下文，创建一个键盘
     */
    public NumberKeyboard(Context context, Activity activity, EditText editText) {
        this.context = context;
        this.activity = activity;
        this.editText = editText;

        editText.setFocusable(true);

        keyboard = new Keyboard(context, R.xml.keyboard_number);

        // The activity's layout must already contain R.id.keyboard_view, because the view found
        // here is used directly.
        keyboardView = (KeyboardView) activity.findViewById(R.id.keyboard_view);
        keyboardView.setKeyboard(keyboard);
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(false);
        // keyListener is set by a field initializer, which runs before this constructor body, so
        // it is already assigned here.
        keyboardView.setOnKeyboardActionListener(keyListener);
    }

    public void showKeyboard() {
        int visibility = keyboardView.getVisibility();
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            keyboardView.setVisibility(View.VISIBLE);
        }
    }

    public void hideKeyboard() {
        int visibility = keyboardView.getVisibility();
        // Hiding uses INVISIBLE, which keeps the keyboard's layout space. showKeyboard restores
        // the view from either INVISIBLE or GONE.
        if (visibility == View.VISIBLE) {
            keyboardView.setVisibility(View.INVISIBLE);
        }
    }


    public KeyboardView.OnKeyboardActionListener keyListener = new KeyboardView.OnKeyboardActionListener() {

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable = editText.getText();             //获取EditText的文本
            int start = editText.getSelectionStart();           //获取光标的位置
            String current= editable.toString();              //当前计算的表达式
            // cursor holds the text length, while start holds the caret position.
            int cursor = editable.toString().length();          //当前文本长度
            String lastsign = "";
            // lastsign is the final character of the whole text, not the character before the
            // caret. The guards below therefore judge the end of the text even though inserts
            // happen at the caret.
            if (cursor > 0) {
                lastsign = editable.toString().substring(cursor - 1, cursor);
            }

            if (primaryCode == -3) {
                // 点击了确定
                try {
                    // 如果没有内容
                    if (current.length() == 0) {
                        ToastUtils.showLong("金额不能为0");
                        return ;
                    }
                    // Signs are removed before the zero test, so 0.00 submits nothing and shows no
                    // message, and 12+3 is tested as 123. A parse failure is caught and only
                    // printed.
                    float num = Float.parseFloat(current.replaceAll("\\-", "").replaceAll("\\+", ""));
                    if(num != 0){
                        submitValue(current);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (primaryCode == -5) {
                //点击退格键，删除光标前一个字符
                if (editable != null && editable.length() > 0) {
                    // A start of 0 means the caret is at the beginning, so there is nothing before
                    // it to delete.
                    if (start > 0) {
                        editable.delete(start - 1, start);
                    }
                }
            } else if (primaryCode == 57421) {
                // 清空输入
                editText.setText("");
            } else if (primaryCode == 157) {
                // 点击+键
                if (lastsign.equals("+") || lastsign.equals("-") || lastsign.equals(".") || cursor == 0) {
                } else {
                    // appendOperator may replace the whole text with the reduced result plus this
                    // sign. The insert below still uses the Editable and caret position read at
                    // the top of onKey.
                    appendOperator(editable, lastsign, "+");
                    editable.insert(start, "+");
                }
            } else if (primaryCode == 156) {
                // 点击—键
                if (lastsign.equals("+") || lastsign.equals("-") || lastsign.equals(".") || cursor == 0) {
                } else {
                    // This is the same reduction as for plus: 12+3 followed by minus makes
                    // appendOperator write 15.00 followed by the minus.
                    appendOperator(editable, lastsign, "-");
                    editable.insert(start, "-");
                }
            } else if (primaryCode == '.') {
                // 点击.键，需要做些判断操作
                if (lastsign.equals("+") || lastsign.equals("-") || lastsign.equals(".") || cursor == 0) {

                } else {
                    // Only the operand after the sign is checked for a dot, so each operand may
                    // hold one. For example, 1.5+2 accepts a dot but 1.5+2.5 does not.
                    if (editable.toString().contains("+")) {
                        String[] str = editable.toString().split("\\+");

                        if (str[1].contains(".")) {

                        } else {
                            editable.insert(start, ".");

                        }
                    } else if (editable.toString().contains("-")) {
                        // A leading minus belongs to a negative first operand, so it is cut off
                        // before splitting; -3.00-2 splits into 3.00 and 2.
                        if (editable.toString().startsWith("-")) {

                            String[] str = editable.toString().substring(1, editable.toString().length()).split("\\-");
                            if (str[1].contains(".")) {

                            } else {
                                editable.insert(start, ".");
                            }
                        } else {
                            String[] str = editable.toString().split("\\-");
                            if (str[1].contains(".")) {

                            } else {
                                editable.insert(start, ".");
                            }
                        }
                    } else {
                        // With no sign in the text, the whole number may hold only one dot.
                        if (editable.toString().contains(".")) {

                        } else {
                            editable.insert(start, ".");
                        }
                    }
                }
            } else {
                // 从键盘中获取点击的内容
                String strCurrent = new StringBuilder().append((char) primaryCode).toString();
                // 追加到EditText中，从start开始，将strCurrent追加到EditText中
                editable.insert(start, (CharSequence) strCurrent);
            }

        }

        @Override
        public void onPress(int arg0) {

        }

        @Override
        public void onRelease(int primaryCode) {

        }

        @Override
        public void onText(CharSequence text) {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeUp() {

        }
    };

    public final void submitValue(String current) {
        // 将获取到的金额返回
        try {
            // The .00 pattern gives exactly two decimals but no leading zero; 0.5 formats as .50,
            // which Float.parseFloat still reads as 0.5.
            DecimalFormat df = new DecimalFormat(".00");

            // A trailing sign is dropped and the remaining number is rounded and reported, so
            // 12.5+ gives 12.5.
            if (current.endsWith("+") || current.endsWith("-")) {
                String currentnum = df.format(Float.parseFloat(current.substring(0, current.length() - 1)));
                resultListener.onResult(Float.parseFloat(currentnum));


            }else if(current.contains("+")){
                String[] str = current.split("\\+");
                float a = Float.parseFloat(str[0]);
                float b = Float.parseFloat(str[1]);
                float result = a + b;

                // Formatting and then reparsing rounds the result to cents, half to even by
                // DecimalFormat's default; 0.1+0.2 yields 0.3.
                String currentnum = df.format(result);
                resultListener.onResult(Float.parseFloat(currentnum));


            }else if(current.contains("-")){

                float a;
                float b;
                // The leading minus belongs to the first operand: -3-2 becomes 3-2, splits into 3
                // and 2, and gives -3 minus 2, which is -5.
                if(current.startsWith("-")){
                    String[] str = current.substring(1,current.length()).split("\\-");
                    a =  -Float.parseFloat(str[0]);
                    b = Float.parseFloat(str[1]);

                }else{
                    String[] str = current.split("\\-");
                    a =  Float.parseFloat(str[0]);
                    b = Float.parseFloat(str[1]);

                }

                float result = a - b;

                String currentnum = df.format(result);
                resultListener.onResult(Float.parseFloat(currentnum));


            }else{
                // Without a sign, the text is reported as parsed, with no rounding.
                resultListener.onResult(Float.parseFloat(current));

            }
        } catch (Exception ex) {
            // Parse errors, and a listener that was never set, both end up here and are only
            // printed.
            ex.printStackTrace();
        }
    }

    // 已有运算式时先算出结果，再接上新的运算符
    public final void appendOperator(Editable editable, String lastsign, String operator) {

        // Text containing e or / is left as it is.
        if (editable.toString().contains("e") || editable.toString().contains("/")) {

        } else if (editable.toString().contains("+")&&(!lastsign.equals("+")||!lastsign.equals("-"))) {
            // Splitting on + gives the two operands. 12+3.5 reduces to 15.50, and the field
            // becomes 15.50 followed by the new sign, with the caret at the end.
            String[] str = editable.toString().split("\\+");
            try {
                float a = Float.parseFloat(str[0]);
                float b = Float.parseFloat(str[1]);
                float result = a + b;
                DecimalFormat df = new DecimalFormat(".00");
                editText.setText(df.format(result) + operator);
                editText.setSelection(editText.length());
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
        } else if (editable.toString().contains("-")&&(!lastsign.equals("+")||!lastsign.equals("-"))) {
            // A lone negative number such as -3.00 has no second piece. The indexing error is
            // caught below, and the text stays as it is for the insert in onKey.
            try {
                float num;
                if (editable.toString().startsWith("-")) {
                    String[] str = editable.toString().substring(1, editable.toString().length()).split("\\-");
                    float a = - Float.parseFloat(str[0]);
                    float b = Float.parseFloat(str[1]);
                    num = a - b;
                } else {
                    String[] str = editable.toString().split("\\-");
                    float a = Float.parseFloat(str[0]);
                    float b = Float.parseFloat(str[1]);
                    num = a - b;
                }
                DecimalFormat df = new DecimalFormat(".00");
                editText.setText(df.format(num) + operator);
                editText.setSelection(editText.length());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    // 添加监听器
    public ResultListener resultListener;

    /**
     * This replaces any earlier listener, so results go only to the latest one.
     */
    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * Receives the rounded amount from submitValue.
     */
    public interface ResultListener {
        void onResult(float result);
    }
}
