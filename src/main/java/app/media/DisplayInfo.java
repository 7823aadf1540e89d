package app.media;

/**
 * brief 屏幕信息
 */
public class DisplayInfo {

	// 屏幕宽度（像素）
	public int screenWidth;
	// 屏幕高度（像素）
	public int screenHeight;
	// 屏幕密度
	public float density;
	// 屏幕密度DPI
	public int dpi;
	// 品牌
	public String brand;
	// 机型
	public String model;

	/**
	 * Adds 0.5 to round half up: 3 dp at density 1.5 is 4.5, giving 5 px.
	 */
	public int dpToPx(int dp) {
		return (int) (dp * density + 0.5f);
	}

	public float dpToPxFloat(int dp) {
		return dp * density;
	}

}
