/*
 * Adds nothing to Adapter; its distinct class alone sets it apart.
 */
package ads.mediation.core.adapter;

public class AdapterTypeTen extends Adapter {
}
