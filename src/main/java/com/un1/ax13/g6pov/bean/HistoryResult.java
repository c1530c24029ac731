/*
 * Holds one calculator history line. The formula is fixed in the constructor, and result stays
 * null until setResult is called, so readers must handle a line that has not been evaluated yet.
 */
package com.un1.ax13.g6pov.bean;

/**
 * One calculator line: the formula typed and, after "=", its result.
 */
public class HistoryResult {
    public String formula;
    public String result;

    public HistoryResult(String formula) {
        this.formula = formula;
    }

    public String getFormula() {
        return formula;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
