/*
 * ClassCastException with a fixed message naming a null cast to VH.
 */
package core

public class NullCastException : ClassCastException("null cannot be cast to non-null type VH")
