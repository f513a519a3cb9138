/*
 * Supplies a ViewPager with one CustomDrawableView per weapon of weaponManager. Each page is built
 * when the pager asks for its position and removed when the pager drops it. The adapter also keeps
 * the position the pager last made primary, so callers can ask which weapon is on screen. cxt and
 * weaponManager must be set before the pager first asks for its count or a page.
 */
package raldetro.guns.shooter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import raldetro.guns.shooter.model.WeaponManager;

/**
 * One CustomDrawableView page per weapon of weaponManager, in its order.
 */
public class AwesomePagerAdapter extends PagerAdapter {
	public Context cxt;
	public WeaponManager weaponManager;
	
	private int chosen = 0;
	
	@Override
	public int getCount() {
		return weaponManager.GetWeaponsCount();
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		CustomDrawableView view = new CustomDrawableView(cxt);
		// the bitmaps must be set before the page is laid out
		view.SetWeapon(weaponManager.GetWeapon(position));
		container.addView(view);
		return view;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page is its own key, so a page matches its object only when they are the same
		// instance.
		return view == object;
	}
	
	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		chosen = position;
	}
	
	/**
	 * Position of the page shown.
	 */
	public int getChosen() {
		return chosen;
	}
}
