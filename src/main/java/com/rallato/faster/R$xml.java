/*
 * Holds integer resource IDs for two XML files under res/xml.
 */
package com.rallato.faster;

public final class R$xml {
    public static final int backup_rules = 2131886080;
    public static final int data_extraction_rules = 2131886081;

    private R$xml() {
    }
}
