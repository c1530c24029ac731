// Stand-in for LitePal's FluentQuery (org.litepal): a where clause chained before find.
package org.litepal;

import java.util.Arrays;
import java.util.List;

public class FluentQuery {

    private String where;
    private String[] args;
    /**
     * Rows come back ordered by id here, while LitePal adds no order unless order() is called.
     */
    private String order = "id";

    public FluentQuery where(String... conditions) {
        where = conditions == null || conditions.length == 0 ? null : conditions[0];
        args = conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePal.query(modelClass, where, args, order, null);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = LitePal.query(modelClass, where, args, order, "1");
        return list.isEmpty() ? null : list.get(0);
    }
}
