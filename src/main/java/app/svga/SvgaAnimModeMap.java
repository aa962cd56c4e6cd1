package app.svga;

import com.opensource.svgaplayer.SVGAImageView;

public final class SvgaAnimModeMap {
    /**
     * Indexed by ordinal of SVGAImageView.FillMode; listed constants map to case numbers 1 to 3, and any
     * other constant reads as 0.
     */
    public static final int[] $SwitchMap$com$opensource$svgaplayer$SVGAImageView$c = new int[SVGAImageView.FillMode.values().length];

    static {
        $SwitchMap$com$opensource$svgaplayer$SVGAImageView$c[SVGAImageView.FillMode.Backward.ordinal()] = 1;
        $SwitchMap$com$opensource$svgaplayer$SVGAImageView$c[SVGAImageView.FillMode.Forward.ordinal()] = 2;
        $SwitchMap$com$opensource$svgaplayer$SVGAImageView$c[SVGAImageView.FillMode.Clear.ordinal()] = 3;
    }
}
