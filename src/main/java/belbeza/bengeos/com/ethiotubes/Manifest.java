/*
 * Holds the package's C2D_MESSAGE permission name as a string constant.
 */
package belbeza.bengeos.com.ethiotubes;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="belbeza.bengeos.com.ethiotubes.permission.C2D_MESSAGE";
  }
}
