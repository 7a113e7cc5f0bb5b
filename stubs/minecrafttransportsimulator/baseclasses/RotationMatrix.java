// Stand-in for MTS's RotationMatrix.
package minecrafttransportsimulator.baseclasses;

public class RotationMatrix {
	public final Point3D angles = new Point3D();

	/**
	 * Keeps only the angles; MTS also builds the matrix from them.
	 */
	public RotationMatrix setToAngles(Point3D angles) { this.angles.set(angles); return this; }
	public RotationMatrix set(RotationMatrix other) { return setToAngles(other.angles); }
}
