/*
 * Calculator screen: each keypad TextView sends its own text to onKey, which edits or evaluates
 * the last HistoryResult and then redraws the list. edit filters keys so the formula stays
 * parseable, evaluate computes it with BigDecimal in one left-to-right pass, and isResult marks
 * whether the last line already holds an answer, which decides whether the next key starts a new
 * line.
 */
package com.un1.ax13.g6pov;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.un1.ax13.g6pov.base.BaseActivity;
import com.un1.ax13.g6pov.bean.HistoryResult;

import app.ui.adapter.HistoryAdapter;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;

/**
 * Calculator (计算器): the keypad edits the last line of the history list; "=" evaluates it
 * (× and ÷ before + and −, % divides the number before it by 100) and the next key starts a new
 * line, continuing from the result when it is an operator.
 */
public class CalculatorActivity extends BaseActivity {
    /**
     * Binary operators; their positions matter only for contains and indexOf checks.
     */
    public static final String OPERATORS = "+-×÷";
    /**
     * Shown as the result on division by zero or a parse failure; a following operator key does
     * not continue from it.
     */
    public static final String ERROR = "错误";
    /**
     * Never empty after initView, so the last element is always the line being edited.
     */
    public ArrayList<HistoryResult> history = new ArrayList<>();
    public HistoryAdapter adapter;
    public RecyclerView rvHistory;
    /**
     * True between "=" and the next key; a second "=" while true does nothing.
     */
    public boolean isResult;

    @Override
    public int getLayout() {
        return R.layout.activity_calculator;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        rvHistory = findViewById(R.id.rv_history);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacks from the bottom, so the newest line sits by the keypad.
        layoutManager.setStackFromEnd(true);
        rvHistory.setLayoutManager(layoutManager);
        // Seeds one empty line so onKey can always read the last element.
        history.add(new HistoryResult(""));
        adapter = new HistoryAdapter(this, history);
        rvHistory.setAdapter(adapter);
        ViewGroup keypad = findViewById(R.id.ll_keypad);
        for (int row = 0; row < keypad.getChildCount(); row++) {
            ViewGroup keys = (ViewGroup) keypad.getChildAt(row);
            for (int i = 0; i < keys.getChildCount(); i++) {
                // Every child of every keypad row must be a TextView whose label is the key
                // string, or the cast fails.
                keys.getChildAt(i).setOnClickListener(v -> onKey(((TextView) v).getText().toString()));
            }
        }
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    public void fetchData() {

    }

    public final void onKey(String key) {
        HistoryResult current = history.get(history.size() - 1);
        if ("=".equals(key)) {
            // "=" on an empty line, or on a line already answered, changes nothing.
            if (!isResult && !current.getFormula().isEmpty()) {
                current.setResult(evaluate(current.getFormula()));
                isResult = true;
            }
        } else {
            // After a result, any other key opens a fresh line, so the answered line stays in the
            // history.
            if (isResult) {
                String previous = current.getResult();
                current = new HistoryResult("");
                history.add(current);
                isResult = false;
                // Continuing with an operator carries the result over: "2+3", "=", "×" gives a new
                // line "5×", while a digit key starts a new line holding just that digit.
                if ((OPERATORS.contains(key) || "%".equals(key)) && !ERROR.equals(previous)) {
                    current.setFormula(previous);
                }
            }
            current.setFormula(edit(current.getFormula(), key));
        }
        adapter.setData(history, isResult);
        rvHistory.scrollToPosition(history.size() - 1);
    }

    /** Applies one key to the formula, refusing input that would not parse. */
    public static String edit(String formula, String key) {
        // 0 stands for "no last character", which is neither a digit, an operator nor '%'.
        char last = formula.isEmpty() ? 0 : formula.charAt(formula.length() - 1);
        // A trailing '.' counts as part of a number, so "3." accepts '%' and another digit.
        boolean afterDigit = Character.isDigit(last) || last == '.';
        switch (key) {
            case "C":
                return "";
            case "⌫":
                return formula.isEmpty() ? formula : formula.substring(0, formula.length() - 1);
            case "%":
                // '%' only follows a number, so "5%%" and "+%" are refused.
                return afterDigit ? formula + key : formula;
            case ".":
                // Walks back over the current number's digits and dots to see whether it already
                // has a point: "12.5+3" scans "3", "12.5" refuses.
                int start = formula.length();
                while (start > 0 && (Character.isDigit(formula.charAt(start - 1)) || formula.charAt(start - 1) == '.')) start--;
                if (formula.substring(start).contains(".")) return formula;
                // A point with no number before it becomes "0.", so "3+" gives "3+0."; after '%'
                // it is refused.
                return afterDigit ? formula + key : (last == '%' ? formula : formula + "0.");
            default:
                if (OPERATORS.contains(key)) {
                    // No operator may lead a formula, so a leading '-' only comes from continuing
                    // a negative result, and a lone "-" left by backspacing accepts only digits.
                    if (formula.isEmpty() || formula.equals("-")) return formula;
                    // A second operator replaces the first: "3+" then "×" gives "3×".
                    return OPERATORS.indexOf(last) >= 0 ? formula.substring(0, formula.length() - 1) + key : formula + key;
                }
                // Digits are refused right after '%', so "50%5" never forms.
                return last == '%' ? formula : formula + key;
        }
    }

    /** The formula's value, or ERROR on division by zero. A dangling operator is left out. */
    public static String evaluate(String formula) {
        // Drops trailing operators, so "5+" evaluates as "5".
        while (!formula.isEmpty() && OPERATORS.indexOf(formula.charAt(formula.length() - 1)) >= 0) {
            formula = formula.substring(0, formula.length() - 1);
        }
        // An empty formula, or one that was only operators, counts as 0.
        if (formula.isEmpty()) return "0";
        try {
            BigDecimal total = BigDecimal.ZERO, term = null;
            char addOp = '+', mulOp = 0;
            int i = 0, n = formula.length();
            while (i < n) {
                // A sign is read only at index 0, since edit never lets an operator follow
                // another.
                boolean negative = i == 0 && formula.charAt(0) == '-';
                if (negative) i++;
                int start = i;
                while (i < n && (Character.isDigit(formula.charAt(i)) || formula.charAt(i) == '.')) i++;
                BigDecimal number = new BigDecimal(formula.substring(start, i));
                // Each '%' divides by 100 exactly: "50%" gives 0.5.
                for (; i < n && formula.charAt(i) == '%'; i++) number = number.divide(BigDecimal.valueOf(100));
                if (negative) number = number.negate();
                // A product or quotient accumulates in term until a '+' or '-' ends it; division
                // is rounded to 16 significant digits, so 1÷3 gives 0.3333333333333333, and a zero
                // divisor throws ArithmeticException.
                term = mulOp == 0 ? number : mulOp == '×' ? term.multiply(number) : term.divide(number, MathContext.DECIMAL64);
                if (i < n) {
                    char op = formula.charAt(i++);
                    if (op == '+' || op == '-') {
                        // Folds the finished term into total with the previous additive sign:
                        // "2+3×4" adds 2, builds term 12, then adds it at the end for 14.
                        total = addOp == '+' ? total.add(term) : total.subtract(term);
                        addOp = op;
                        mulOp = 0;
                    } else {
                        mulOp = op;
                    }
                }
            }
            // The last term is always pending after the loop and is folded in here.
            total = addOp == '+' ? total.add(term) : total.subtract(term);
            // Rounding and stripping give "0.5" instead of "0.500", and toPlainString avoids
            // exponent notation such as "1E+3".
            return total.round(MathContext.DECIMAL64).stripTrailingZeros().toPlainString();
        } catch (ArithmeticException | NumberFormatException e) {
            return ERROR;
        }
    }
}
