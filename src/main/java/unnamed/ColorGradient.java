package unnamed;

public final class ColorGradient
{
public static final int[] interpolateColors(int colorA, int colorB, int sz)
{
	// Zero or negative sizes give an empty array. Size 1 gives only colorA.
	if (sz <= 0) return new int[0];
	
	int[] colors = new int[sz];
	if (colors.length == 0) return colors;
	
	if (colors.length == 1)
	{
		colors[0] = colorA;
		return colors;
	}
	
	// >>> keeps alpha unsigned, so opaque colors don't turn negative.
	int alphaA = colorA>>>24;
	int redA   = (colorA>>>16)&0xFF;
	int greenA = (colorA>>>8)&0xFF;
	int blueA  = (colorA)&0xFF;
	int alphaB = colorB>>>24;
	int redB   = (colorB>>>16)&0xFF;
	int greenB = (colorB>>>8)&0xFF;
	int blueB  = (colorB)&0xFF;
	// channels are stepped in 8.8 fixed point
	int deltaA = ((alphaB - alphaA)<<8)/(colors.length -1);
	int deltaR = ((redB - redA)<<8)/(colors.length -1);
	int deltaG = ((greenB - greenA)<<8)/(colors.length -1);
	int deltaB = ((blueB - blueA)<<8)/(colors.length -1);
	int valueA = alphaA<<8;
	int valueR = redA<<8;
	int valueG = greenA<<8;
	int valueB = blueA<<8;

	// The first entry is exactly colorA and the last exactly colorB; the deltas truncate, so the
	// last is set rather than stepped to.
	colors[0] = colorA;
	for (int i = 1; i < colors.length; i++)
	{
		valueA += deltaA;
		valueR += deltaR;
		valueG += deltaG;
		valueB += deltaB;
		colors[i] =
			((valueA<<16)&0xFF000000) |
			((valueR<<8)&0xFF0000) |
			(valueG&0xFF00) |
			(valueB>>>8);
	}
	colors[colors.length - 1] = colorB;
	
	return colors;
}
}
