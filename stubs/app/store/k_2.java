// Stands in for Realm's change set type (obfuscated as app.store.k_2) handed to change listeners.
package app.store;

public interface k_2 {
}
