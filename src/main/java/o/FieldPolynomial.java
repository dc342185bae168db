package o;

/**
 * Polynomial over a ModularField; coefficients[0] is the highest-degree term.
 */
public final class FieldPolynomial {
    final ModularField field;
    final int[] coefficients;

    FieldPolynomial(ModularField field, int[] coefficients) {
        this.field = field;
        this.coefficients = coefficients;
    }
}
