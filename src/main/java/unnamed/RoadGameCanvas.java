/*
 * Runs a three-lane road game on a full-screen canvas, where every paint both draws and advances
 * the screen chosen by screenState. A Timer runs RepaintTask every 50 ms on screens taller than
 * 220 px and every 100 ms otherwise. In the game screen, paint draws the road, fuel bar, cars and
 * gas pump, then calls updateGame to move them and checkCarCollision. Keys and taps either set
 * screenState directly or set pendingState and enter state 11. There menuController draws a dialog
 * until drawDialog returns false, and applyPendingState then picks the target screen. resetGame
 * restores a fresh game.
 */
package unnamed;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import smapps.GameEventListener;
import smapps.MenuOverlay;

final class RoadGameCanvas extends Canvas implements CommandListener, GameEventListener
{
	/**
	 * Index 0 is the highlight drawn behind the selected menu item and index 1 the backdrop of the
	 * others. Both share one size, which the menu layout and the tap tests read from index 0.
	 */
	private Image[] menuItemImages;
	private Image roadImage;
	private Image backButtonImage;
	private Image gasPumpImage;
	/**
	 * Menu text for the items
	 */
	private Image[] menuLabelImages;
	private Image enemyCarsImage;
	private Image actorCarImage;
	private Image blastImage;
	private Image gameOverImage;
	private Image aboutImage;
	private Image pauseButtonImage;
	private Image playButtonImage;
	private Image pausedScreenImage;
	private Image privacyPolicyImage;
	private Image privacyPolicySelImage;
	private Image backgroundImage;
	/**
	 * One sprite per lane, each cut from the four-frame enemy strip; paint shows frames 0, 1 and
	 * 2.
	 */
	private Sprite[] enemySprites;
	private Sprite playerSprite;
	private Sprite blastSprite;
	private Sprite gasPumpSprite;
	
	/**
	 * Current screen state, 0 is the main menu
	 */
	private int  screenState = 0;
    
	/**
	 * Toggled by the up and down keys on the about screen
	 */
	private boolean toggleFlag;
	private int gameTimer = 0;
	
	/**
	 * State of the credit Screen
	 */
	 private int stateCredits = 2;
	/**
	 * State of the game over Screen
	 */
	 private int stateGameOver = 6;
	/**
	 * State of the Help Screen
	 */
	 private int stateHelp = 3;
	/**
	 * State of the about Screen
	 */
	 private int stateAbout = 4;
	/**
	 * game will be paused on this state
	 */
	private int statePause = 5;
	/**
	 * Decreased on each crash of the player's car
	 */
	private int damageCount = 0;
	/**
	 * Total number of coalisions of player actorCar
	 */
	private int crashCount;
	
	/**
	 * Main game Screen
	 */
	private int stateGame = 1;
	/**
	 * Controller for the overlay menu and dialog
	 */
	private MenuOverlay menuController;
	/**
	 * Screen to show once the overlay dialog is closed
	 */
	private int pendingState;
	/**
	 * Index for the enemy Sprites array
	 */
	private int spriteIndex;
	/**
	 * Total number of enemy lanes
	 */
	private int laneCount = 3;
	/**
	 * Horizontal postions of different enemy lanes
	 */
	private int laneXs[] = new int[laneCount];
	/**
	 * Vertical postion of different enemy lanes
	 */
	private int laneYs[] = new int[laneCount];
	/**
	 * Speed of different lanes 
	 */
	private int[] laneSpeeds = new int[laneCount];
	
	/**
	 * Selection Id of main menu
	 */
	private int menuSelection = 0;
	
	/**
	 * score of the users car
	 */
	private int score;
	
	/**
	 * Scoring frequency
	 */
	private int scoreTimer;
	
	/**
	 * Vertical position of the moving road handles Y axis
	 */
	private int roadOffset = 0;
	
	/**
	 * Horizontal axis(X-AXis)
	 */
	private int playerX = 20;
	
	/***
	 * Number of painted frames
	 */
	private int frameCount;
	/**
	 * Top of the menu
	 */
	private int menuTop;
	/**
	 * Cursor reset to menuTop on each paint and advanced by one item height plus menuGap per drawn
	 * menu item.
	 */
	private int menuDrawY;
	/**
	 * Set by checkCarCollision. While it is true, paint steps the blast animation once per frame.
	 */
	private boolean blastActive;
	/**
	 * Crashes in the current game. The third ends the game through the dialog and resets this to
	 * 0.
	 */
	private int hitCounter;
	private int menuX;
	/**
	 * Top edge of the gas pump. The value -1000 parks it far above the screen, and it drops 5 px
	 * per updateGame call.
	 */
	private int gasPumpY = -1000;
	private int fuelBarWidth;
	private int fuelBarHeight;
	private int menuGap;
	/**
	 * Grows by 5 on every paint, in every screen. Once it passes twice the screen height, the game
	 * screen drains the bar and sets it back to 0.
	 */
	private int fuelTimer;
	private int fuelBorderHeight;
	/**
	 * Top of the orange fill. Draining moves it down by as much as fuelBarHeight shrinks, so the
	 * fill's bottom edge stays level with the fixed red outline at fuelBorderY.
	 */
	private int fuelBarY;
	private int fuelBorderY;
	private int fuelBarX;
	private Command backCommand;
	/**
	 * Number of menu items drawn and tappable: 4 when GameMidlet.isNokiaAsha501() is true, else 5.
	 * The item at index 4 stops the MIDlet.
	 */
	private int menuItemCount;
	private int playerY;
	private int aboutX;
	private int aboutY;
	/**
	 * blastTimer counts the paints of a running blast. blastFrame is the frame of the six-frame
	 * blast strip to draw next.
	 */
	private int blastTimer;
	private int blastFrame;
	/**
	 * Keypad position handed to menuController as flags: 0, 1 or 2. It starts at 1 and moves with
	 * up and down outside the about screen.
	 */
	private int overlayState;
	/**
	 * Constructor
	 */
	RoadGameCanvas() 
	{
		setFullScreenMode(true);
		// Layout follows the screen size. For example, on 240x320 the fuel bar is 24 px wide and
		// 64 px high with its top at y=220, and the car rides at y=288.
		fuelBarWidth = getWidth()/10;
		fuelBarHeight =(getHeight()*20)/100;
		menuGap = (getHeight()*2)/100;
		fuelBorderHeight = fuelBarHeight;
		fuelBarY=(getHeight()*69)/100;
		fuelBorderY = fuelBarY;
		fuelBarX = getWidth()-fuelBarWidth;
		playerY=(getHeight()*90)/100;
		aboutX = (getWidth()*45)/100;
		aboutY = (getHeight()*45)/100;
		overlayState = 1;
		
		
		menuItemImages = new Image[2];
		enemySprites =new Sprite[laneCount];
		menuLabelImages = new Image[5];
		menuController =MenuOverlay.create(GameMidlet.mid, getWidth(),getHeight(),this,this,GameMidlet.isRFWP);
		if(GameMidlet.isNokiaAsha501())
		{
			menuItemCount = 4;
		}
		else
		{
			menuItemCount = 5;
		}
		try 
		{
			
			privacyPolicyImage = Image.createImage("/privacyPolicy.png");
			// Each image is scaled to a fixed share of the screen width and height right after
			// loading.
			privacyPolicyImage = ImageScaler.scale(privacyPolicyImage,(getWidth()*60)/100,(getHeight()*10)/100);
			privacyPolicySelImage = Image.createImage("/privacyPolicy_sel.png");
			privacyPolicySelImage = ImageScaler.scale(privacyPolicySelImage,(getWidth()*60)/100,(getHeight()*10)/100);
			
			pausedScreenImage = Image.createImage("/puse_11.png");
			pausedScreenImage = ImageScaler.scale(pausedScreenImage, (getWidth()*86)/100, (getHeight()*41)/100);
			
			gasPumpImage = Image.createImage("/gaspump.png");
			gasPumpImage = ImageScaler.scale(gasPumpImage, (getWidth()*11)/100, (getHeight()*11)/100);


			playButtonImage = Image.createImage("/play.png");
			playButtonImage= ImageScaler.scale(playButtonImage, (getWidth()*20)/100, (getHeight()*10)/100);
			pauseButtonImage = Image.createImage("/pause.png");
			pauseButtonImage= ImageScaler.scale(pauseButtonImage, (getWidth()*20)/100, (getHeight()*10)/100);
			
			aboutImage = Image.createImage("/aboutimage.png");
			aboutImage = ImageScaler.scale(aboutImage, (getWidth()*96)/100, (getHeight()*52)/100);
			gameOverImage = Image.createImage("/gameover.png");
			gameOverImage = ImageScaler.scale(gameOverImage,getWidth(),(getHeight()*19)/100);
			
			blastImage = Image.createImage("/blast.png");
			// The blast strip holds six frames, each 27% of the screen width, and the Sprite below
			// cuts it into widths of one sixth. The enemy strip likewise holds four frames at 20%
			// each.
			blastImage =  ImageScaler.scale(blastImage, (((getWidth()*27)/100)*6), (getHeight()*23)/100);
			
			enemyCarsImage = Image.createImage("/enemyCars.png");
			enemyCarsImage =  ImageScaler.scale(enemyCarsImage, (((getWidth()*20)/100)*4), (getHeight()*11)/100);
			
			menuItemImages[0] = Image.createImage("/selection.png");
			menuItemImages[0] =  ImageScaler.scale(menuItemImages[0], (getWidth()*94)/100,(getHeight()*13)/100);
			menuItemImages[1] = Image.createImage("/unslect.png");
			menuItemImages[1] =  ImageScaler.scale(menuItemImages[1], (getWidth()*94)/100, (getHeight()*13)/100);
			
			menuLabelImages[0] = Image.createImage("/1_1.png");
			menuLabelImages[0] = ImageScaler.scale(menuLabelImages[0], (getWidth()*94)/100, (getHeight()*13)/100);
			
			menuLabelImages[1] = Image.createImage("/2.png");
			menuLabelImages[1] =  ImageScaler.scale(menuLabelImages[1], (getWidth()*94)/100, (getHeight()*13)/100);
			
			menuLabelImages[3] = Image.createImage("/4_1.png");
			menuLabelImages[3] =  ImageScaler.scale(menuLabelImages[3], (getWidth()*94)/100, (getHeight()*13)/100);
			
			menuLabelImages[4] = Image.createImage("/5_1.png");
			menuLabelImages[4] =  ImageScaler.scale(menuLabelImages[4], (getWidth()*94)/100, (getHeight()*13)/100);
			
			menuLabelImages[2] = Image.createImage("/3_1.png");
			menuLabelImages[2] =  ImageScaler.scale(menuLabelImages[2], (getWidth()*94)/100, (getHeight()*13)/100);
				
			
			/**
			 * scaling the size of bg image
			 */
			roadImage = Image.createImage("/road_1.png");
			roadImage = ImageScaler.scale(roadImage, getWidth(), getHeight());
			
			
			backgroundImage = Image.createImage("/bg.png");
			backgroundImage = ImageScaler.scale(backgroundImage, getWidth(), getHeight());
			backButtonImage = Image.createImage("/back_1.png");
			backButtonImage = ImageScaler.scale(backButtonImage,(getWidth()*20)/100,(getHeight()*10)/100);
			actorCarImage = Image.createImage("/actorCar.png");
			actorCarImage = ImageScaler.scale(actorCarImage,(getWidth()*16)/100,(getHeight()*9)/100);
			
			// Vertical start of the menu block. For example, at 320 px height with 41 px items and
			// a 6 px gap: (320 - 205 + 24) / 2 = 69.
			menuTop = (getHeight() - 5 * menuItemImages[0].getHeight()) + (menuGap*4);
			menuTop = menuTop / 2;
			System.out.println("ycode"+menuTop);
				laneSpeeds[0]=5; 
				laneSpeeds[1]=5;
			    laneSpeeds[2]=5; 
			    laneYs[0] = -20;
			    laneYs[1] = -100;
			    laneYs[2] = -180;
		
			
			
			
			menuX = (getWidth()-menuItemImages[0].getWidth())/2;
			
			// Starting lane x values are random in [8% of width, 46% of height); on 240x320 that
			// is [19, 147).
			for(int j=0;j<laneCount;j++)
			{
				laneXs[j] = randomInRange((getWidth()*8)/100,(getHeight()*46)/100);
			
				System.out.println("j="+j);
				System.out.println("cary="+laneYs[j]);
			}
			
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		// Only devices where isNokiaAsha501() is true get this command. The others get the drawn
		// back button instead.
		if(GameMidlet.isNokiaAsha501())
		{
			backCommand = new Command("BACK", Command.BACK, 1);
			addCommand(backCommand);
			setCommandListener(this);
		}

		blastSprite = new Sprite(blastImage,(blastImage.getWidth()/6), blastImage.getHeight());
		spriteIndex = 0;
		while(spriteIndex < laneCount)// created 3 Enemy cars
		{
			enemySprites[spriteIndex] = new Sprite(enemyCarsImage, (enemyCarsImage.getWidth()/4), enemyCarsImage.getHeight());
			gasPumpSprite = new Sprite(gasPumpImage, (gasPumpImage.getWidth()), gasPumpImage.getHeight());
			spriteIndex++;
		}
		
		playerSprite = new Sprite(actorCarImage, actorCarImage.getWidth(), actorCarImage.getHeight());
		// Each tick only repaints, and every game step happens inside paint. The period therefore
		// sets the game speed: 20 frames a second above 220 px height, 10 below.
		Timer timer = new Timer();
		
		RepaintTask task = new RepaintTask(this);
		if(getHeight() > 220)
		{
			timer.schedule(task, 0,50);
		}
		else 
		{
			timer.schedule(task, 0,100);
		}
	}
	/**
	 * Returns a value in [lowLimit, highLimit). highLimit equal to lowLimit throws
	 * ArithmeticException.
	 */
	private static int randomInRange(int lowLimit, int highLimit) 
	{
		Random random = new Random();
		return lowLimit+(Math.abs(random.nextInt()))%(highLimit-lowLimit);
	}
	
	protected final void paint(Graphics g) 
	{
		menuController.draw(this);
		
		frameCount++;
		
		fuelTimer+=5;
		/**
		 * Here we draw the background image
		 */
		g.drawImage(backgroundImage, 0, 0, 0);
		menuDrawY = menuTop;
		
		// Each item's backdrop is drawn highlighted when its index equals menuSelection, then its
		// label image is drawn on top at the same spot.
		if(screenState == 0)// display menu
		{
			for (int i = 0; i < menuItemCount; i++) 
			{
				if (menuSelection == i) 
				{
					g.drawImage(menuItemImages[0], menuX,menuDrawY,Graphics.TOP|Graphics.LEFT);
				} 
				else 
				{
					g.drawImage(menuItemImages[1], menuX,menuDrawY,Graphics.TOP|Graphics.LEFT);
				}
				g.drawImage(menuLabelImages[i], menuX, menuDrawY, Graphics.TOP|Graphics.LEFT);
				menuDrawY += menuItemImages[0].getHeight() + menuGap;
			}
			menuController.setActive(false);
            menuController.draw(g, 0, 	0);
		} 
		else if (screenState == stateGame) // gameScreen
		{
			System.out.println("Gamescreen++++++");
			// Two screen-high copies of the road, one at roadOffset and one a full image height
			// above it, cover the screen while updateGame scrolls roadOffset.
			g.drawImage(roadImage, 0, roadOffset, 0);
			g.drawImage(roadImage, 0, roadOffset - roadImage.getHeight(), 0);
			g.setColor(0xffA500);
			g.fillRect(fuelBarX,fuelBarY, fuelBarWidth, fuelBarHeight);
			g.setColor(255, 0, 0);
			g.drawRect(fuelBarX,fuelBorderY, fuelBarWidth, fuelBorderHeight);
			g.setColor(0xffffff);
			g.drawString("Fuel", getWidth(),(getHeight()*66)/100, Graphics.RIGHT|Graphics.BOTTOM);
			/**
			 * Here we render the enemy cars on corresponding lanes.
			 */
			enemySprites[0].setFrame(0);
			// Sprites keep the default reference pixel, so these calls put each car's top-left
			// corner at its lane's x and y.
			enemySprites[0].setRefPixelPosition(laneXs[0], laneYs[0]);
			enemySprites[0].paint(g);
			enemySprites[1].setFrame(1);
			enemySprites[1].setRefPixelPosition(laneXs[1], laneYs[1]);
			enemySprites[1].paint(g);
			
			enemySprites[2].setFrame(2);
			enemySprites[2].setRefPixelPosition(laneXs[2], laneYs[2]);
			enemySprites[2].paint(g);
			/**
			 * Drawing the player actorCar
			 */
			playerSprite.setFrame(0);
			playerSprite.setRefPixelPosition(playerX, playerY);
			playerSprite.paint(g);
			
			
			gasPumpSprite.setFrame(0);
			// The pump always falls at x=50.
			gasPumpSprite.setRefPixelPosition(50, gasPumpY);
			gasPumpSprite.paint(g);
			
			if(gasPumpY>=getHeight())
			{
				gasPumpY=-1000;
			}
			/**
			 * The fuel bar drains over time and the gas pump refills it
			 */
			if(fuelTimer>2*getHeight())
			{
				// Drains 5 px each time fuelTimer passes twice the height. At 320 px height that
				// is every 129 paints, so a full 64 px bar empties after 13 drains.
				fuelBarY+=5;
				fuelBarHeight-=5;
				fuelTimer = 0;
			}
			if(fuelBarHeight<=0)
			{
				// Empty fuel ends the game. pendingState 1 makes applyPendingState choose the
				// game-over screen once the dialog in state 11 closes.
				pendingState = 1;
				screenState = 11;
			}
			if(gasPumpSprite.collidesWith(playerSprite, true))
			{
				blastSprite.setFrame(blastFrame);
				blastSprite.setRefPixelPosition(playerX, playerY);
				blastSprite.paint(g);
				gasPumpY = -1000;
				fuelBarY-=5;
				fuelBarHeight+=5;
			}
			
			/**
			 * For diasplaying the score we have to create  the instance of font
			 */
			
			g.setColor(0xaaaaaa);
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE));
			g.setColor(0xffffff);
			g.drawString("Score:"+score, 10, menuController.getTextY(), 0);
			
			
			/**
			 * Here we draw the blast screen when the actorCar will collided
			 */
			
			if(blastActive)
			{
				// Six paints show blast frames 0 to 5. Each paint draws blastFrame and then picks
				// the next frame. On the sixth paint the frame returns to 0 and the blast stops.
				blastSprite.setFrame(blastFrame);
				blastSprite.setRefPixelPosition(playerX, playerY);
				blastSprite.paint(g);
				blastTimer++;
				if(blastTimer==1)
				{
					blastFrame=1;
				}
				if(blastTimer==2)
				{
					blastFrame=2;
				}
				if(blastTimer==3)
				{
					blastFrame=3;
				}
				if(blastTimer==4)
				{
					blastFrame=4;
				}
				if(blastTimer==5)
				{
					blastFrame=5;
				}
				if(blastTimer==6)
				{
					blastFrame=0;
					blastTimer=0;
					blastActive=false;
				}
			}
			/**
			 * Here we have created the function that will move the enemy cars from screen
			 */
			updateGame();
			// Runs after updateGame, but the sprites still hold the positions set for drawing
			// above. Collisions are therefore tested where the cars were just painted, and the new
			// positions appear on the next paint.
			checkCarCollision(g);// this function will coallide the car
			g.drawImage(pauseButtonImage, 0, getHeight(), Graphics.BOTTOM|Graphics.LEFT);
			if(!GameMidlet.isNokiaAsha501())
				g.drawImage(backButtonImage, getWidth(), getHeight(), Graphics.BOTTOM|Graphics.RIGHT);
		} 
		else if (screenState == stateCredits) // display credits
		{
			g.setColor(0xaaaaaa);
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
			g.setColor(0xffffff);
			if(getWidth()<240)
			{
				g.drawString("This game is",10, 40, Graphics.LEFT|Graphics.TOP);
				g.drawString("developed By",10, 60, Graphics.LEFT|Graphics.TOP);
				g.drawString("Sunfield Studio.",10, 80, Graphics.LEFT|Graphics.TOP);
				g.drawString("for fun",10, 100, Graphics.LEFT|Graphics.TOP);
			}
			else
			{
				g.drawString("This game is developed", 10, 100, Graphics.LEFT|Graphics.TOP);
				g.drawString("by Sunfield Studio", 10, 130, Graphics.LEFT|Graphics.TOP);
				g.drawString("for fun.", 10, 160, Graphics.LEFT|Graphics.TOP);
			}
			menuController.setActive(false);
            menuController.draw(g, 0, 0);
            
			if(!GameMidlet.isNokiaAsha501())g.drawImage(backButtonImage, getWidth(), getHeight(), Graphics.BOTTOM|Graphics.RIGHT);
		} 
		else if (screenState == stateAbout) // display about
		{
			g.drawImage(aboutImage, aboutX+10, aboutY, Graphics.VCENTER|Graphics.HCENTER);
			menuController.setActive(false);
            menuController.draw(g, 0, 0);
			if(!GameMidlet.isNokiaAsha501())g.drawImage(backButtonImage, getWidth(), getHeight(), Graphics.BOTTOM|Graphics.RIGHT);
		} 
		else if (screenState == stateHelp) // display help options
		{
			g.setColor(0xaaaaaa);
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
			g.setColor(0xffffff);
			if(getWidth()<=240)
			{
				g.drawString("Press/Touch Left", 10, 40, Graphics.LEFT|Graphics.TOP);
				g.drawString("To Move Left.", 10, 60, Graphics.LEFT|Graphics.TOP);
				g.drawString("Press/Touch Right ", 10, 100, Graphics.LEFT|Graphics.TOP);
				g.drawString("To Move Right.", 10, 120, Graphics.LEFT|Graphics.TOP);
			}
			else
			{
				g.drawString("Press/Touch Left To", 10, 100, Graphics.LEFT|Graphics.TOP);
				g.drawString("Move Left.", 10, 130, Graphics.LEFT|Graphics.TOP);
				g.drawString("Press/Touch Right ", 10, 160, Graphics.LEFT|Graphics.TOP);
				g.drawString("Move Right.", 10, 190, Graphics.LEFT|Graphics.TOP);
			}

			menuController.setActive(false);
            menuController.draw(g, 0, 0);
			if(!GameMidlet.isNokiaAsha501())g.drawImage(backButtonImage, getWidth(), getHeight(), Graphics.BOTTOM|Graphics.RIGHT);
		} 
		else if (screenState == statePause) 
		{
			g.drawImage(roadImage, 0, 0, Graphics.TOP|Graphics.LEFT);
			g.drawImage(pausedScreenImage, getWidth()/2, getHeight()/2, Graphics.VCENTER|Graphics.HCENTER);
			g.drawImage(playButtonImage, 0, getHeight(), Graphics.BOTTOM|Graphics.LEFT);
			if(!GameMidlet.isNokiaAsha501())g.drawImage(backButtonImage, getWidth(), getHeight(), Graphics.BOTTOM|Graphics.RIGHT);
		} 
		else if (screenState ==stateGameOver) 
		{
			g.drawImage(roadImage, 0, 0	, Graphics.TOP|Graphics.LEFT);
			
			g.drawImage(gameOverImage, getWidth()/2, getHeight()/2, Graphics.VCENTER|Graphics.HCENTER);
			g.drawImage(playButtonImage, 0, getHeight(), Graphics.BOTTOM|Graphics.LEFT);
			
			g.setColor(0xaaaaaa);
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE));
			g.setColor(0xffffff);
			g.drawString("Score:"+score, (getWidth()*40)/100, ((getHeight()*40)/100)-30, 0);
			
			
			
			if(!GameMidlet.isNokiaAsha501())g.drawImage(backButtonImage, getWidth(), getHeight(), Graphics.BOTTOM|Graphics.RIGHT);
		} 
		else if(screenState==10)
		{
			
		}
		// State 11 matches none of the branches above, so only the background and the dialog are
		// drawn. When drawDialog returns false the dialog is finished, and applyPendingState
		// switches screens.
		if(screenState == 11)
		{
			menuController.setActive(true);
			
			if(!menuController.drawDialog(g)){
				applyPendingState();
			}
		}	
		
		
	}
	/**
	 * Used to restart from game over, before returning to the menu and when Play starts a new game.
	 * It sets screenState to 1, and callers that want the menu overwrite it afterwards. playerX,
	 * laneXs, roadOffset and crashCount keep their values.
	 */
	private void resetGame()
	{
		laneCount = 3;
		gasPumpY = -1000;
		fuelBarWidth = getWidth()/10;
		fuelBarHeight =(getHeight()*20)/100;
		menuGap = (getHeight()*2)/100;
		fuelBorderHeight = fuelBarHeight;
		fuelBarY=(getHeight()*69)/100;
		fuelBorderY = fuelBarY;
		score=0;
		laneSpeeds[0]=5; 
		laneSpeeds[1]=5;
	    laneSpeeds[2]=5; 
	    laneYs[0] = -20;
	    laneYs[1] = -100;
	    laneYs[2] = -180;
		menuTop = (getHeight() - 5 * menuItemImages[0].getHeight()) + (menuGap*4);
		menuTop = menuTop / 2;
		System.out.println("ycode"+menuTop);
	    hitCounter=0;
	    screenState = stateGame;
	    damageCount = 0;
		blastActive=false;
	}
	private void checkCarCollision(Graphics g)
	{
		// At most one crash counts per frame because of the break. The hit car is moved to x=-200
		// until it wraps at the bottom and gets a new x. The cars collide by their frame rectangles:
		// a pixel-level check in MicroEmulator 2.0.4 reads frames 1 to 3 of the one-row strip
		// outside the image and throws.
		int spriteIndex=0;
		while(spriteIndex<laneCount)
		{
			if(enemySprites[spriteIndex].collidesWith(playerSprite, false))
			{
				// damageCount drops by one per crash and is set to 3 when the third crash ends the
				// game. hitCounter is what triggers the end.
				this.damageCount-=1;
				hitCounter++;
				if(hitCounter>=3)
				{
					damageCount=3;
					hitCounter=0;
					pendingState = 1;
					screenState = 11;
				}
				blastActive=true;
				laneXs[spriteIndex] = -200;
				
				crashCount++;
				break;
			}
			spriteIndex++;
		}
		
	}
	private void updateGame()
	{
		for(int i=0;i<laneCount;i++)
		{
			// A car that has passed the bottom restarts at 100 minus the height, e.g. -220 on 320
			// px, with a new x in [40, 150). This also brings back a car parked at x=-200 after a
			// crash. Cars still on screen move 5 px per call.
			if(laneYs[i]>=getHeight())
			{
				laneYs[i] = -getHeight()+100; 
			
					laneXs[i] = randomInRange(40,150);
			}
			else
			{
					laneYs[i] += 5;
				
					
					if(gasPumpY>=getHeight())
					{
						gasPumpY = -1000;
					}
			}
		}
		// Starting from -1000, the pump needs 264 calls to reach a 320 px height. At that point
		// paint or the lane loop sends it back to -1000.
		gasPumpY +=5;
		// Adds 12 px per call. Once the offset has reached the height, it subtracts one image
		// height, which equals the screen height after scaling. On 320 px: 312, 324, then 4.
		roadOffset = roadOffset >= getHeight() ?  (roadOffset - roadImage.getHeight()) : (roadOffset + 12);
		// scoreTimer counts up to 11 and the next call adds 10 points and restarts it. That gives
		// 10 points per 12 calls, about every 0.6 s at 50 ms per frame.
		if(scoreTimer>10)
		{
			score+=10;
			scoreTimer=0;
		}
		else
		{
			scoreTimer++;
		}
	}
	
	
	protected final void keyPressed(int keyCode) 
	{
		System.out.println(keyCode);
		// In the menu, up (-1) stops at item 0, while down (-2) wraps from 4 back to 0.
		if(screenState == 0) // main menu
		{
			if (keyCode == -1) // for moving menu selection upwards(in case of keyCode)
			{
				menuSelection--;
				if (menuSelection < 0) 
				{
					menuSelection = 0;
				}
			}
			if (keyCode == -2)// for moving menu selection downwards(in case of keyCode)
			{
				menuSelection++;
				if (menuSelection == 5) 
				{
					menuSelection = 0;
				}
			}
			// Select on the last item stops the MIDlet. The -5 block below then also sets
			// screenState to 0.
			if (keyCode == -5 && menuSelection == 4) 
			{
				GameMidlet.mid.midpStop();
				menuController.setState(false, false);
			}
		}
		// -7 returns to the menu from any screen, resetting first only when a game is running.
		// commandAction routes the BACK command here.
		if(keyCode == -7)
		{
			if(screenState == stateGame)
				 resetGame();
			 screenState = 0;
		}
		if (keyCode == -4 && screenState == stateGame) // right key
		{
			// Keys move the car in 20 px steps from its start at 20. On 240 px width it therefore
			// stays between 20 and 200.
			if (playerX <= ((getWidth()*80)/100)) 
			{
				playerX += 20;
			} 
		} 
		if (keyCode == -3 && screenState == stateGame) // left key
		{
			if (playerX > 20) 
			{
				playerX -= 20;
			} 
		} 
		// Handled in every state, not only the menu. Selection 0 enters the game, which starts
		// afresh unless it is running or paused. Items 1 to 3 go through the dialog with the target
		// screen stored in pendingState.
		if (keyCode == -5) 
		{
			if (menuSelection == 0) 
			{
				if(screenState != stateGame && screenState != statePause)
					resetGame();
				screenState = stateGame;
			} 
			else if (menuSelection == 1) 
			{
				screenState = 11;
				pendingState = stateCredits;
			} 
			else if (menuSelection == 2) 
			{
				screenState = 11;
				pendingState= stateHelp;
			} 
			else if (menuSelection == 3) 
			{
				screenState = 11;
				pendingState = stateAbout;
			} 
			else
			{
				screenState=0;
			}
		}
		// Toggles between game and pause. On game over it restarts, since resetGame sets the game
		// screen.
		if (keyCode == -6) // pause menu
		{
			{
				if (screenState == stateGame) 
				{
					screenState = statePause;
				} 
				else if (screenState == statePause) 
				{
					screenState = stateGame;
				}
				else if(screenState == stateGameOver)
				 {
					 resetGame();
				 }
			}
		}
		
		if(screenState == stateAbout)
		{
			
		
			if (keyCode == -1)
			{
				if(toggleFlag)
				{
					toggleFlag = false;
				}
				else
				{
					toggleFlag = true;
				}
			}
			else if(keyCode == -2)
			{
				if(toggleFlag)
				{
					toggleFlag = false;
				}
				else
				{
					toggleFlag = true;
				}
				
			}
		}
		else
		{
			// Outside the about screen, up and down step overlayState through 0, 1 and 2 and send
			// the matching flags to menuController. All other keys go to menuController.onKey.
			if(keyCode == -1)
			{
				// overlayState moves one step per key and stops at 0 and 2. In the menu, the same
				// keys also moved menuSelection above.
				if(overlayState == 1)
				{
					overlayState =0;
					menuController.setState(true, false);
				}
				else if(overlayState == 2)
				{
					menuController.setState(false, false);
					overlayState =1;
				}
			}
			else if(keyCode == -2)
			{
				if(overlayState == 0)
				{
					overlayState =1;
					menuController.setState(false, false);
				}
				else if(overlayState == 1)
				{
					menuController.setState(false, true);
					overlayState =2;
				}
			}
			else
			{
				menuController.onKey(keyCode);
			}
		}
		
		repaint();
	}
	protected final void pointerPressed(int x, int y)
	{
		// ypos walks down the menu in the same steps paint uses, so each item's tap box matches
		// its drawn box.
		int ypos = menuTop;
				
		if(screenState == 0)
		{
			for (int i = 0; i < menuItemCount; i++) 
			{
				if (x > menuX  && (x < (menuX + menuItemImages[0].getWidth())) && (y > ypos) && (y < (ypos + menuItemImages[0].getHeight()))) 
				{
					menuSelection = i;
					// These values are overwritten by keyPressed(-5), which acts on the tapped
					// menuSelection. Item 0 starts the game, items 1 to 3 set their own
					// pendingState, and item 4 sets screenState to 0 before destroyApp. It also
					// passes -5 to menuController.onKey.
					screenState=11;
					pendingState = stateAbout;
					keyPressed(-5);
					if (menuSelection == 4) 
					{
						GameMidlet.mid.destroyApp(true);
					}
				}
				ypos += menuGap + menuItemImages[0].getHeight();
			}
		}
		else if(screenState == stateGame)
		{
			// A tap right of the car moves it 60 px, no further than the right key goes, and a tap
			// left moves it 40 px. A tap exactly at playerX runs both.
			int tapFromX = playerX;
			if(x>=(playerX))
			{
				if (playerX + 40 <= ((getWidth()*80)/100)) 
				{
					playerX += 60;
				} 
			}
			if(x<=tapFromX)
			{
				if (playerX > 20) 
				{
					playerX -= 40;
				} 
			}
			// The pause button sits at the bottom left, so a tap on it may also have moved the car
			// left above.
			if((x>=0 && x<=pauseButtonImage.getWidth()) && y>=(getHeight()-pauseButtonImage.getHeight()) && (y<=getHeight()))
			{
				screenState = statePause;
			}
			if(!GameMidlet.isNokiaAsha501())
				if((x>=(getWidth()-backButtonImage.getWidth()) && x<getWidth()) && (y>=(getHeight()-backButtonImage.getHeight()) && y<=getHeight()))
				{
					resetGame();
					screenState = 0;
				}
			
		}
		else if(screenState==statePause)
		{
			// The play button uses the pause button's rectangle; both images are scaled to the
			// same size.
			if((x>=0 && x<=pauseButtonImage.getWidth()) && y>=(getHeight()-pauseButtonImage.getHeight()) && (y<=getHeight()))
			{
				screenState = stateGame;
			}
			if(!GameMidlet.isNokiaAsha501())
				if((x>=(getWidth()-backButtonImage.getWidth()) && x<getWidth()) && (y>=(getHeight()-backButtonImage.getHeight()) && y<=getHeight()))
				{
					screenState = 0;return;
				}
		}
		else if(screenState==stateGameOver)
		{
			if((x>=0 && x<=pauseButtonImage.getWidth()) && y>(getHeight()-pauseButtonImage.getHeight()) && (y<=getHeight()))
			{
				resetGame();
			}
		}
		
		// When isNokiaAsha501() is false, a tap on the bottom-right back button returns to the
		// menu from any screen, including the menu and the dialog. The return skips
		// menuController.onPointer.
		if(!GameMidlet.isNokiaAsha501())
			if((x>=(getWidth()-backButtonImage.getWidth()) && x<getWidth()) && (y>=(getHeight()-backButtonImage.getHeight()) && y<=getHeight()))
			{
				screenState = 0;return;
			}
		if(screenState==stateCredits || screenState==stateHelp || screenState==stateAbout)
		{
			if(!GameMidlet.isNokiaAsha501())
				if((x>=(getWidth()-backButtonImage.getWidth()) && x<getWidth()) && (y>=(getHeight()-backButtonImage.getHeight()) && y<=getHeight()))
				{
					screenState = 0;return;
				}
		}
		repaint();
		// The overlay receives every tap not taken by a back button.
		menuController.onPointer(x,y);
	
	}
	
	/**
	 * Called from paint when the dialog closes. pendingState 1 stands for game over, not for the
	 * game screen, and maps to stateGameOver. Credits, help and about map to themselves.
	 * pendingState is then set to -1.
	 */
	public final void applyPendingState() {
        if (pendingState == 1) { // Game over
        	screenState = stateGameOver;
        }
        if (pendingState == stateCredits) { // Credits
        	screenState = stateCredits;
	    }
        else if (pendingState == stateHelp) { // Help
        	screenState = stateHelp;
	  	}
        else if (pendingState == stateAbout) { // About
        	screenState = stateAbout;
		}
        
        pendingState = -1;
        repaint();
	}
	public final void requestRepaint() 
	{
        repaint();
	}
	/**
	 * Only backCommand is handled, and it exists only when isNokiaAsha501() is true. Off the menu
	 * it acts as key -7; on the menu it stops the MIDlet.
	 */
	public final void commandAction(Command c, Displayable d)
	{
        if(c == backCommand){
			if(screenState != 0){
				keyPressed(-7);
			}else{
				GameMidlet.mid.midpStop();
			}
		}
	}
}
