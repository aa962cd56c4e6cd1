package app.contract.dialog;

/**
 * Provides a way to convert range wheel item values to strings
 */
public interface TextFormatter {
    /**
     * Converts an item value to string
     *
     * @param value the item to convert
     * @return the item as string
     */
    String format(Object value);
}
