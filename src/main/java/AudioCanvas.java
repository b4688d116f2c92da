// The canvas we use to display the status info.
//
public class AudioCanvas extends MediaCanvas {

    AudioCanvas() {}

    /**
     * Colors are 0xRRGGBB, so this sets only the blue channel, to 170 of 255.
     */
    public int getProgressBarColor() { return 0x00AA; }  // bright blue
    public int getTextColor()        { return 0x00BB; }  // blue
    public int getBackgroundColor()  { return 0x00FFFFFF; }  // white
}
