// Stand-in for MTS's Point3D.
package minecrafttransportsimulator.baseclasses;

public class Point3D {
	public double x, y, z;

	public Point3D() {}
	public Point3D(double x, double y, double z) { set(x, y, z); }

	public Point3D set(double x, double y, double z) { this.x = x; this.y = y; this.z = z; return this; }
	public Point3D set(Point3D other) { return set(other.x, other.y, other.z); }
	public double distanceTo(Point3D other) { return Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z)); }
}
