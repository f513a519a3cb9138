/*
 * Draws a weapon image fitted to the view with a column of bullet icons over it, and fires the
 * weapon on touch. SetWeapon decodes the three bitmaps, onSizeChanged scales them to the view and
 * works out where the gun sits, and onDraw paints the gun and then one icon per round: full for
 * rounds left, empty for rounds spent. A touch-down calls Weapon.Shoot and plays the sound for the
 * state the weapon is in afterwards. While the weapon is in RELOAD, touches do not fire.
 */
package raldetro.guns.shooter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import raldetro.guns.shooter.model.Weapon;
import raldetro.guns.shooter.model.WeaponState;

public class CustomDrawableView extends View  {
	protected Weapon weapon;

	/**
	 * Set on touch-down and cleared on touch-up, so holding a finger down fires only once.
	 */
	private boolean isPressed = false;
	
	public MediaPlayer mp = null;
	
	public MediaPlayer mp2 = null;
	public MediaPlayer mp3 = null;
	public int mediaPlayerInstance = 0;

	private Bitmap imageFull = null;
	private Bitmap imageEmpty = null;
	private Bitmap imageFullScaled = null;
	private Bitmap imageEmptyScaled = null;
	
	private Bitmap imageGun = null;
	private Bitmap imageGunScaled = null;
	
	/**
	 * Offset at which the scaled gun image is drawn; the bullet icons are drawn from the same
	 * point.
	 */
	private int left = 0;
    private int top = 0;
    private int right = 0;
    private int bottom = 0;
	
    private double skalaWysokosc = 0;
    private double skalaSzerokosc = 0;
    
    private double szerokoscEkranu = 0;
    private double wysokoscEkranu = 0; 
    
	private double skalaEkranu;
	private double skalaGrafikiPistolet;
	
	/**
	 * True from the start of a shot sound until its completion listener runs; while it is set,
	 * touches do not fire.
	 */
	private boolean isPlaying = false;
	
	public CustomDrawableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
    }
    public CustomDrawableView(Context context) {
		super(context);
	}
	
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}


	public void surfaceCreated(SurfaceHolder holder) {
	}


	public void surfaceDestroyed(SurfaceHolder holder) {
	}
	@Override  
    public void onWindowFocusChanged(boolean hasWindowFocus) {  
                super.onWindowFocusChanged(hasWindowFocus);  
    } 
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
	    // Returning true below keeps this view receiving the rest of the gesture, including
	    // ACTION_UP.
	    switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // putaj obrazek jesli jeszcze nie naciśnięty
            	if(isPressed == false){
            		// Shoot runs before the sound is chosen, so the shot that empties the weapon
            		// plays the EMPTY sound. With 7 rounds, presses one to seven play the fire
            		// sound and the eighth plays the empty sound.
            		if(weapon.getWeaponState() != WeaponState.RELOAD && !isPlaying ){
            			weapon.Shoot();
            			mp = MediaPlayer.create(getContext(), weapon.getSoundId());
            			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
    	    	        	@Override
    						public void onCompletion(MediaPlayer mp) {
    						    // The player releases itself when it finishes, and clearing
    						    // isPlaying lets the next touch fire.
    						    mp.release();
    						    isPlaying = false;
    	                    }
                        });
            			mp.start();
            			isPlaying = true;
            		}
            		isPressed = true;
                    invalidate();
            	}
                break;
    
            case MotionEvent.ACTION_UP:
                // putaj obrazek jesli jest naciśnięty
            	if(isPressed == true){
                    isPressed = false;
                    invalidate();
            	}
                break;
        }
        return true;
	}
	
	@Override
	protected void onSizeChanged(int xNew, int yNew, int xOld, int yOld) {
		super.onSizeChanged(xNew, yNew, xOld, yOld);

		// SetWeapon must have run first, because the scaling below reads the decoded bitmaps.
		szerokoscEkranu = getMeasuredWidth();
		wysokoscEkranu = getMeasuredHeight();

		left = 0;
		top = 0;
		
		// skalowanie grafiki obsluzonych kulr, odpowiednio do szerokosci ekranu
		imageEmptyScaled = Bitmap.createScaledBitmap(imageEmpty, (int)(imageEmpty.getWidth()*(szerokoscEkranu/imageGun.getWidth())), (int)(imageEmpty.getHeight()*(wysokoscEkranu/imageGun.getHeight())), false);
		imageFullScaled = Bitmap.createScaledBitmap(imageFull, (int)(imageFull.getWidth()*(szerokoscEkranu/imageGun.getWidth())), (int)(imageFull.getHeight()*(wysokoscEkranu/imageGun.getHeight())), false);
		
		// sprawdzenie jakim bokiem jest dopasowany obrazek
		skalaGrafikiPistolet = (double)imageGun.getWidth()/imageGun.getHeight();
		skalaEkranu = szerokoscEkranu/wysokoscEkranu;
		// Example: a 400x200 gun (ratio 2) in an 800x600 view (ratio 1.33) fits the width. The gun
		// becomes 800x400 and top = (600-400)/2 = 100, which centres it vertically.
		if(skalaEkranu < skalaGrafikiPistolet){
			left = 0;
			top = (int)((wysokoscEkranu - szerokoscEkranu/skalaGrafikiPistolet)/2);
			imageGunScaled = Bitmap.createScaledBitmap(imageGun, (int)szerokoscEkranu,(int) (szerokoscEkranu/skalaGrafikiPistolet), false);
		}
		else {
			// Otherwise the height fits. In a 1200x400 view the same gun becomes 800x400, and left
			// = (1200-800)/2 = 200.
			left = (int)((szerokoscEkranu - (wysokoscEkranu*skalaGrafikiPistolet))/2);
			top = 0;	
			imageGunScaled = Bitmap.createScaledBitmap(imageGun, (int)(wysokoscEkranu*skalaGrafikiPistolet), (int)wysokoscEkranu, false);
		}

	}

	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
        this.setBackgroundColor(Color.WHITE);
        canvas.drawBitmap(imageGunScaled, left, top, null);
        // Icons stack downward from the gun's top-left corner, one per round of capacity. For
        // example, capacity 7 with 5 rounds left draws slots 0 to 4 full and slots 5 and 6 empty.
        for(int i = 0; i < weapon.getBulletCounter(); i++) {
        	if(i < weapon.getRemainingShots()) {
        		canvas.drawBitmap(imageFullScaled, left, top + i * imageFullScaled.getHeight() , null);
		    }
		    else {
		    	canvas.drawBitmap(imageEmptyScaled, left, top + i * imageEmptyScaled.getHeight(), null);
		    }	    	
        }
		// Requesting another draw from inside onDraw keeps the view redrawing every frame, so
		// counter changes made elsewhere, such as a reload, show without an explicit invalidate.
		this.invalidate();
	}

	/**
	 * Only decodes the bitmaps; scaling waits until onSizeChanged.
	 */
	public void SetWeapon(Weapon weapon){
		this.weapon = weapon;
	
		imageFull = BitmapFactory.decodeResource(getResources(),
				weapon.getFullImageId());
		
		imageEmpty = BitmapFactory.decodeResource(getResources(),
				weapon.getEmptyImageId());
		
		imageGun = BitmapFactory.decodeResource(getResources(),
				weapon.getGunImageId());
	}

}
