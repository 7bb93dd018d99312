// Stand-in for the engine's Row: a row of an interaction.
package madison.mpi;

public abstract class Row extends SegDefBean {
}
