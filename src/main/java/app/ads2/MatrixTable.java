/*
 * Holds no fields. The constructor only reads previousHistogram.length, so a null array throws
 * NullPointerException.
 */
package app.ads2;

public final class MatrixTable 
{
	public MatrixTable(int[] rowMapping,
						TrackGroupSet[] previousHistogram,
						int[] previousDistribution,
						int[][][] histograms,
						TrackGroupSet currentHistogram)
	{
		int index = previousHistogram.length;
	}

}
