/*
 * Declares an empty class with no members, annotations or behavior.
 */
package com.belnemex.subsidy.common;

public class TransactionAdviceConfig {
}
