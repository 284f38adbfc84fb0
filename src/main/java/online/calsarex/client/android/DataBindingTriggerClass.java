/*
 * An empty class with no fields and only a no-argument constructor.
 */
package online.calsarex.client.android;

public class DataBindingTriggerClass {
    public DataBindingTriggerClass() {
    }
}
