// Stand-in for MTS's PartEngine.
package minecrafttransportsimulator.entities.instances;

public class PartEngine {}
