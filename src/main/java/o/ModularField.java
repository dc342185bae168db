/*
 * Singleton field arithmetic that builds its lookup tables once, multiplies through them, and
 * creates monomials as FieldPolynomial objects tied to this field.
 */
package o;

/**
 * <p>Arithmetic over the integers modulo 929, using exponent and logarithm tables
 * built from the generator 3.</p>
 */
public final class ModularField {

  public static final ModularField INSTANCE = new ModularField();

  public final int[] expTable;
  public final int[] logTable;
  public final FieldPolynomial one;
  public final FieldPolynomial zero;
  public final int modulus;

  private ModularField() {
    modulus = 929;
    expTable = new int[929];
    logTable = new int[929];
    int x = 1;
    for (int i = 0; i < 929; i++) {
      expTable[i] = x;
      x = x * 3 % 929;
    }
    // Stops before 928 because 3^928 is 1 again, and writing it would overwrite logTable[1] = 0
    // with 928.
    for (int i = 0; i < 928; i++) {
      logTable[expTable[i]] = i;
    }
    zero = new FieldPolynomial(this, new int[]{0});
    one = new FieldPolynomial(this, new int[]{1});
  }

  public final int multiply(int a, int b) {
    if (a == 0 || b == 0) {
      return 0;
    }
    // Multiplies by adding logarithms mod 928; for 3 times 9 the logs are 1 and 2, so the result
    // is expTable[3] = 27.
    return expTable[(logTable[a] + logTable[b]) % 928];
  }

  public final FieldPolynomial buildMonomial(int degree, int coefficient) {
    if (degree < 0) {
      throw new IllegalArgumentException();
    }
    if (coefficient == 0) {
      return zero;
    }
    // The coefficient goes first, followed by degree zeros: buildMonomial(2, 5) yields {5, 0, 0}.
    int[] coefficients = new int[degree + 1];
    coefficients[0] = coefficient;
    return new FieldPolynomial(this, coefficients);
  }
}
