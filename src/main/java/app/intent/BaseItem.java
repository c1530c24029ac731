/*
 * Declares an empty generic base type that IntentItem extends.
 */
package app.intent;

public class BaseItem<T> {
}
