package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;

/**
 * Screen made of a title item and an optional scroll bar holding the items.
 * The scroll bar is painted below the title, clipped to the items area, with an
 * overlay item drawn at the right edge when the items do not fit.
 */

public abstract class ItemScreen extends BaseScreen implements Drawable {


    private Item titleItem;
    private boolean titleOnTop;
    private int spacing;

    private int titleHeight;
    private int contentY;
    private int contentHeight;
    
    

    private boolean needsRepaint;
    
    private int width;

    
    /**
     * Creates a new instance
     * @param title title for the screen (can be null)
     * @param style Controller (can be null)
     * @param useScrollBar whether the items are held by a scroll bar
     */
    public ItemScreen(String title, Controller style, boolean useScrollBar) {
    	this.overlayItem = new OverlayItem(Styles.scrollbarStyle);
    	this.overlayItem.screen = this;

    	if (useScrollBar) {
    		
    		this.scrollBar = new ScrollBar(true);
        	this.scrollBar.screen = this;
        	this.scrollBar.autoSize = true;
        	
    	}

    	this.style = style;

    	this.commandAdapter = new CommandForwarder(this);
    	super.setCommandForwarder(this.commandAdapter);

    	// laidOut is still false here, so setTitle only creates or updates the title item;
    	// measuring waits for the first applySize.
    	this.setTitle(title);

    	// The lock is assigned last; sizeChanged treats a null lock as a screen not yet built and
    	// ignores the call.
    	this.lock = new Object();
    }

    /**
     * Applies a new screen size: refreshes the style, the insets and the layout.
     * Ignored while either dimension is zero.
     */
    private void applySize(int w, int h) {
    	// A zero width or height leaves the size, style and layout untouched, and laidOut stays as
    	// it was.
    	if (h != 0 && w != 0) {
	    	
	    this.height = h;	
	    // lastHeight is what sizeChanged compares against to skip repeated notifications of the
	    // same size.
	    this.lastHeight = h;
	    this.width = w;
	    
	    if(this.style != null)
	    	this.setStyle(this.style);
	    
	    // With no style given, a style is looked up for this screen; setStyle reads its fields, so
	    // the lookup must not return null.
	    if(this.style == null){
			this.title = this.getDefaultTitle();
			this.setStyle(Styles.findStyle(this));
		}else
			this.title = this.style.title;
	    
	    if (this.style != null) {	
	    	this.leftInset = this.style.leftInset(this.width);
	    	this.rightInset = this.style.rightInset(this.width);
	    	this.topInset = this.style.topInset(this.height);
	    	this.bottomInset = this.style.bottomInset(this.height);
	    }
	    
	    if (this.scrollBar != null)
	    	this.scrollBar.screen = this;
	    
	    // laidOut is set only after the first full layout; paint and tick check it.
	    this.layoutContent(0, 0, this.width, this.height);
	    this.laidOut = true;
    	}
    }

    /** Requests a new layout on the next paint. */
    protected final void invalidateLayout() {
    	relayoutPending = true;
    }    
    
    public final void requestRepaint() {
		// During key handling the repaint is deferred; the key handler flushes once when it
		// finishes.
		if (this.inKeyEvent)
		{ this.repaintPending = true; return;	}

		if (DisplayManager.canvas != null) {
			DisplayManager.canvas.repaint();
		}
		BaseScreen.flushDisplay();
	}
    
    public final void repaintRegion(int x, int y, int width, int height) {
		// As in requestRepaint, a region asked for during key handling is recorded as pending; the
		// key handler repaints once when it finishes.
		if (this.inKeyEvent)
		{ this.repaintPending = true; return; }

		if (DisplayManager.canvas != null) {
			DisplayManager.canvas.repaint(x, y, width, height);
		}
	}
    
    /**
     * Lays out the title, the scroll bar and the overlay inside the given area.
     * @param x left of the area
     * @param y top of the area
     * @param w width of the area
     * @param h height of the area
     */
    private void layoutContent(int x, int y, int w, int h) {
    	
    	if (w <= 0 || h <= 0)
    		return;

		// The border is read as x = left, y = right, width = top, height = bottom; e.g. x=2, y=3,
		// w=100 gives x=2, w=95. Callers always pass 0,0, so assigning the origin equals
		// offsetting it.
		if (this.border != null) {
			int borderLeft = this.border.x;
			x = borderLeft;
			w -= borderLeft + this.border.y;
			int borderTop = this.border.width;
			y = borderTop;
			h -= borderTop + this.border.height;
		}

		// E.g. w=240, h=320, insets left/right 4 and top/bottom 2 give startX 4, availWidth 232,
		// startY 2, availHeight 316.
		int startX = x + this.leftInset;
		int availWidth = w - (this.leftInset + this.rightInset);
		int startY = y + this.topInset;
		int availHeight = h - (this.topInset + this.bottomInset);

		ScrollBar bar = this.scrollBar;
		int fullWidth = availWidth;
		// With wrapWidth the measuring width shrinks to the bar's own width; fullWidth keeps the
		// whole width for alignment.
		if (bar != null && this.wrapWidth) {
			availWidth = bar.measureWidth(availWidth, availWidth, availHeight) + bar.marginLeft + bar.marginRight;
		}

		if (this.titleItem != null) {
			this.titleHeight = this.titleItem.layoutHeight(availWidth, availWidth, availHeight);
			this.titleItem.x = startX;
			this.titleItem.y = startY;

			int titleWidth;
			// Alignment uses the title's own flags, or the screen's flags when wrapWidth is set;
			// e.g. fullWidth 232, title 100, centered gives x = startX + 66.
			if ((titleWidth = this.titleItem.width) < fullWidth) {
				if (this.titleItem.rightAligned && !this.wrapWidth || this.wrapWidth && this.rightAligned)
					this.titleItem.x = startX + (fullWidth - titleWidth);
				else if(this.titleItem.centered && !this.wrapWidth || this.wrapWidth && this.centered) 
					this.titleItem.x = startX + (fullWidth - titleWidth)/2;
			}//centered horizontally
		}

		
		if (this.titleOnTop) {
			this.contentY += this.titleHeight;
			this.contentHeight -= this.titleHeight;
		} // title on top of the canvas

		
		int currentY;
		int itemsTop;
		
		synchronized (this.lock) {
			currentY = this.titleHeight + this.spacing;
			itemsTop = startY + currentY;
		}

		this.itemX = startX;
		this.itemY = itemsTop;
		this.itemWidth = fullWidth;
		// E.g. availHeight 316, title 20, spacing 0 gives an items area 296 high starting 20 below
		// startY.
		this.itemHeight = availHeight - currentY;

		int itemHeight = this.itemHeight;
		int itemWidth = this.itemWidth;

		if (bar != null) {
			
			overlayItem.maxHeight = itemHeight;
			
			// An overlay width of 0 means the bar is never re-laid out at a narrower width.
			int overlayWidth = overlayItem.measureWidth(availWidth, availWidth, itemHeight);
			
			if (bar.height > itemHeight) {
				// Items fit without the scroll bar: use the whole width
				int narrowWidth = itemWidth - overlayWidth;
				if (bar.layoutHeight(narrowWidth, narrowWidth, itemHeight) <= itemHeight && overlayWidth != 0) {
					bar.layoutHeight(itemWidth, itemWidth, itemHeight);
				}
			} else {
				// Items do not fit: leave room for the scroll bar
				if (bar.layoutHeight(itemWidth, itemWidth, itemHeight) > itemHeight && overlayWidth != 0) {
					int narrowWidth = itemWidth - overlayWidth;
					bar.layoutHeight(narrowWidth, narrowWidth, itemHeight);
				}
			}
			
			// Shown whenever the items overflow, hidden when they fit.
			this.overlayItem.visible = bar.height > itemHeight;
		}
		
		// Provisional position; paint moves the overlay to the right inset when it is drawn.
		this.overlayItem.x = startX + availWidth;

		if (bar != null && bar.height < itemHeight && this.wrapHeight && this.titleItem != null) {
			if (this.bottomAligned) {
				this.titleItem.y += itemHeight - bar.height;
			} else if (this.verticallyCentered) {
				this.titleItem.y += (itemHeight - bar.height) / 2;
			}
		}

		// Area painted by the background
		int borderLeft = 0;
		int borderRight = 0;
		int borderTop = 0;
		int borderBottom = 0;
		if (this.border != null) {
			borderLeft = this.border.x;
			borderRight = this.border.y;
			borderTop = this.border.width;
			borderBottom = this.border.height;
		}
		// The background area is recomputed from scratch, so earlier changes to contentY and
		// contentHeight in this method do not carry over.
		this.contentX = this.leftInset + borderLeft;
		this.contentY = this.topInset + borderTop;
		this.contentWidth = this.width - this.contentX - borderRight - this.rightInset;
		this.contentHeight = this.height - this.contentY - borderBottom - this.bottomInset;
		if (this.titleOnTop) {
			this.contentY += this.titleHeight;
			this.contentHeight -= this.titleHeight;
		}

		int barX = this.itemX;
		int barY = this.itemY;
		int barWidth = this.itemWidth;
		int barHeight = this.itemHeight;

		if (bar != null) {
			bar.x = barX;
			bar.y = barY;
			bar.setLength(barHeight);

			int contentH = bar.height;
			int contentW = bar.width;

			// E.g. area 296 high, content 200: centered puts the bar 48 below itemY,
			// bottom-aligned 96 below.
			if (contentH < barHeight) { // Has fitted, so locate it
				if (this.verticallyCentered) {
					bar.y = barY + (barHeight - contentH) / 2;
					if (this.wrapHeight)
						this.contentY += (barHeight - contentH) / 2;
				} else if (this.bottomAligned) {
					bar.y = barY + (barHeight - contentH);
					if (this.wrapHeight)
						this.contentY += barHeight - contentH;
				}
				if (this.wrapHeight)
					this.contentHeight -= barHeight - contentH;
			}

			// The overlay width is removed before horizontal alignment so the bar is not placed
			// under the overlay.
			if (contentH > barHeight) { // The scroll bar is shown
				barWidth -= this.getOverlayWidth();
			}

			if (contentW < barWidth) { // Has fitted, so locate it
				int overflow = 0;
				Controller style;
				// Style gaps stay inside the background when wrapWidth shrinks it to the bar.
				if (this.wrapWidth && (style = this.style) != null) {
					overflow = style.leftGap(barWidth) + style.rightGap(barWidth);
				}
				if (this.centered) {
					bar.x = barX + (barWidth - contentW) / 2;
					if (this.wrapWidth)
						this.contentX += (barWidth - contentW - overflow) / 2;
				} else if (this.rightAligned) {
					bar.x = barX + (barWidth - contentW);
					if (this.wrapWidth)
						this.contentX += barWidth - contentW - overflow;
				}
				if (this.wrapWidth)
					this.contentWidth -= barWidth - contentW - overflow;
				// Returning here keeps the aligned x; only content as wide as the area falls
				// through to left alignment.
				return;
			}
			bar.x = barX;// Left aligned (default)
		}
    }

    public void onShow() {
    	
    	// Any exception while showing is swallowed; currentScreen and lastInputTime are still set.
    	try {
    		
    		if (!this.laidOut) {
    			this.applySize(DisplayManager.canvas.getWidth(), this.resolveHeight());
    		}
    		
    		Item[] items = new Item[0];

    		for (int i = 0; i < items.length; i++) {
    			Item item = items[i];
    			item.screen = this;
    			item.show();
    		}

    		if (this.scrollBar != null)
    			this.scrollBar.show();

    		if (this.titleItem != null)
    			this.titleItem.show();
    		
    	}catch(Exception xc) {
    		
    	}
    	
    	Styles.currentScreen = this;
    	this.lastInputTime = System.currentTimeMillis();
    	needsRepaint = false;
    }

    public void onHide() {
    	
    	// Cleared only if this screen is still current, so a screen shown since is not unset.
    	if (Styles.currentScreen == this)
    		Styles.currentScreen = null;
    	Item[] items = new Item[0];
    	
    	for (int i = 0; i < items.length; i++) {
    		Item item = items[i];
    		item.hide();
    	}
    	
    	if (this.scrollBar != null)
    		this.scrollBar.hide();
    	if (this.titleItem != null)
    		this.titleItem.hide();
    }
    
    public void setStyle(Controller style){
    	
	this.style = style;

	// style must not be null; its fields are read unguarded.
	this.backgroundPainter = style.painter;
	this.border = style.border;
	
	if (this.scrollBar != null) {
	    this.scrollBar.applyStyle(style, true);
	}
	
	// Both bits 0x30 mean vertical centre and 0x20 alone means bottom; likewise 3 means horizontal
	// centre and 2 alone means right. The centre setting wins.
	this.verticallyCentered = (style.flags & 0x30) == 0x30;
	this.bottomAligned = (this.verticallyCentered ? false : ((style.flags & 0x20) == 0x20));

	this.centered = (style.flags & 3) == 3;
	
	this.rightAligned = (this.centered ? false : ((style.flags & 2) == 2));
	
	this.wrapWidth = ((style.flags & 0x400) == 0x400);
	this.wrapHeight = ((style.flags & 0x1000) == 0x1000);
	
	if (this.titleItem != null) {
	    // The title is re-measured only when marked dirty and a layout already exists; the dirty
	    // flag is cleared either way.
	    if (this.titleItem.dirty) {
		this.titleItem.dirty = false;
		if (this.laidOut) {
		    
		    int adj = this.leftInset + this.rightInset;
		    
		    int w = this.width - adj;
		    this.titleHeight = this.titleItem.layoutHeight(w, w, this.height);
		}
	    }
	}
	
	Integer intValue;
	// When property 154 is present, value 1 puts the title on top and any other value clears it;
	// when absent the setting is kept.
	if ((intValue = style.getProperty(154)) != null) {
	    this.titleOnTop = (intValue.intValue() == 1);
	}
    }
    
    public void tick(long systemMS, RepaintRegion region) {
    	
    	// Nothing ticks before the first layout.
    	if(!this.laidOut)
    		return;
    			
    	synchronized (this.lock) {
    		
    		try {

				// Offset captured before ticking so a scroll during this tick can be detected.
				int lastScrollOffset = 0;
				if (scrollBar != null) {
					lastScrollOffset = this.scrollBar.scrollOffset;
				}

				if (this.scrollBar != null) {
					this.scrollBar.tick(systemMS, region);
				}

				if (this.titleItem != null) {
					this.titleItem.tick(systemMS, region);
				}
				
				overlayItem.tick(systemMS, region);
				
				// Scrolling moved the overlay: repaint it
				if(this.scrollBar != null && this.scrollBar.scrollOffset != lastScrollOffset) {
					region.add(this.overlayItem.x, this.overlayItem.y, this.overlayItem.width, this.overlayItem.height);
				}
			} catch (Exception e) {
			}
		}
    }
    
    /** 
     * Paint the screen.
     * The title, if defined, is not scrolled. Only the items area is visible 
     * @param g Graphics stream
     */
    public final void paint(Graphics g) {
    	
    	// The first paint performs the initial layout; later paints lay out again only after
    	// invalidateLayout.
    	if (!this.laidOut) {
    		this.applySize(DisplayManager.canvas.getWidth(), this.resolveHeight());
    	}else if (relayoutPending) {
    		  this.layoutContent(0, 0, this.width, this.height);
    		  relayoutPending = false;
    	} 
    
    	// Same lock as key presses, repeats and ticks, so painting does not see a half-updated
    	// layout.
    	synchronized (this.lock) {

			if (this.backgroundPainter != null) {
				this.backgroundPainter.paint(this.contentX, this.contentY,
						this.contentWidth, this.contentHeight, g);
			} else {
				// Without a painter the content area is filled white.
				g.setColor(0xffffff);
				g.fillRect(
						this.contentX,
						this.contentY,
						this.contentWidth, this.contentHeight);
			}

			Shape border;
			// The border is drawn outside the content area, widened by its four sizes.
			if ((border = this.border) != null)
				border.paint(
						this.contentX - border.x,
						this.contentY - border.width,
						this.contentWidth + border.x + border.y,
						this.contentHeight + border.width + border.height, g);

			Item item;
			int clipTop;

			if ((item = this.titleItem) != null && this.titleVisible) {
				clipTop = g.getClipY();
				// The title is skipped when the clip starts below it.
				if (clipTop < item.y + item.height) {
					item.draw(
							item.x, item.y,
							item.x,
							item.x + item.width, g);
				}
			}

			//ScrollBar
			ScrollBar scrollBar;
			if ((scrollBar = this.scrollBar) != null && scrollBar.itemCount() != 0) {

				if(!scrollBar.isLaidOut()) {
					this.layoutContent(0, 0, this.width, this.height);
				}

				// The clip is saved and restored so the items clip does not limit the overlay
				// drawn after.
				int clipRectX = g.getClipX(),
				clipRectY = g.getClipY(), 
				clipRectWidth = g.getClipWidth(), 
				clipRectHeight = g.getClipHeight();

				g.clipRect(
						this.itemX, this.itemY,
						this.itemWidth, this.itemHeight);

				// An empty intersection skips drawing the items.
				if (g.getClipHeight() > 0) {
					scrollBar.draw(scrollBar.x,
							scrollBar.y,
							scrollBar.x,
							scrollBar.x + scrollBar.width, g);
				}
				g.setClip(clipRectX, clipRectY, clipRectWidth, clipRectHeight);
			}

			//Overlay at the right edge
			if (this.scrollBar != null && this.scrollBar.height > this.itemHeight) {

				int right = this.width - this.rightInset;
				int x1 = right - overlayItem.computeBarWidth(this.width, this.itemHeight, this.scrollBar.height, this.scrollBar.scrollOffset);
				
				this.overlayItem.x = x1;
				this.overlayItem.y = this.scrollBar.y;
				
				this.overlayItem.draw(x1, this.overlayItem.y, x1, right, g);
			}
		}

    }

    /**
     * @return the text of the title, or null if the title is not a text item
     */
    public final String getTitle() {
	if (this.titleItem == null)
	    return null;
	if (!(this.titleItem instanceof StringItem))
	    return null;
	return ((StringItem) this.titleItem).getText();
    }

    /** 
     * Sets the title above the list of items.
     * @param title the new title
     */
    public final void setTitle(String title) {
	// A null title keeps the current title item; a non-text title item is replaced by a new text
	// item.
	if (title != null) {
	    if (this.titleItem instanceof StringItem)
		((StringItem) this.titleItem).setText(title);
	    else {
		this.titleItem = new StringItem(null, title, Styles.titleStyle);
		this.titleItem.screen = this;
	    }
	}

	// Re-layout and repaint only when shown and already laid out; otherwise the first layout picks
	// the title up.
	if (this.laidOut && this.visible) {
	    int w;
	    int adj = 0;

	    if (this.titleItem != null) {

		adj = this.leftInset + this.rightInset;
		if (this.border != null) {
		    adj += this.border.x + this.border.y;
		}

		w = this.width - adj;
		this.titleHeight = this.titleItem.layoutHeight(w, w, this.height);
	    }
	    this.layoutContent(0, 0, this.width, this.height);
	    this.requestRepaint();
	}
    }

    /**
     * Handles a key press: gives the event to the current item.
     * @param key Character key code
     */
    public final void keyPressed(int key) {
    	lastInputTime = System.currentTimeMillis();
    	
    	synchronized (this.lock) {
    		try{
    			
    			// While set, requestRepaint only marks repaintPending; the finally block clears
    			// it.
    			inKeyEvent = true;
    			
    			// If getGameAction throws, action stays -1, and in Java 1 << -1 is bit 31.
    			int action = -1;
    			try {
    				action = DisplayManager.canvas.getGameAction(key);
    			}catch(Exception xc) {
    				
    			}
    			
    			// Action 0 means no game action and is not recorded; otherwise the pressed bit is
    			// set and the released bit cleared.
    			if(action != 0) {
    				pressedKeys |= (1 << action);
    				releasedKeys &= ~(1 << action);
    			}
    			
    			// First, give the event to the item
    			if(handleKey(key, action) || repaintPending) {
    				repaintPending = false;
    				BaseScreen.flushDisplay();
    			}
                		
    		}finally {
    			inKeyEvent = false;
    			
    			keyPending = false;
    		}
    	}
    }
    
    /**
     * Handles a key release: gives the event to the scroll bar.
     * @param key Character key code
     */
    public final void keyReleased(int key) {
    	
		try {
			synchronized (this.lock) {
				inKeyEvent = true;
				
				lastInputTime = System.currentTimeMillis();

				int action = 0;
				try {
					action = DisplayManager.canvas.getGameAction(key);
				}catch(Exception xc) {
					
				}
				
				// && binds tighter than ||, so a pending repaint is flushed even without a scroll bar.
				if(this.scrollBar != null && this.scrollBar.keyReleased( key,  action) || repaintPending) {
					repaintPending = false;
					BaseScreen.flushDisplay();
				}
			}
		}finally {
			inKeyEvent = false;
		}
    }
    
    /**
     * Handles a key repeat: gives the event to the scroll bar.
     * @param key Character key code
     */
    public final void keyRepeated(int key) {
    	
		try {
			synchronized (this.lock) {
				inKeyEvent = true;

				lastInputTime = System.currentTimeMillis();

				int action = 0;
				try {
					action = DisplayManager.canvas.getGameAction(key);
				} catch (Exception xc) {

				}

				// A repeat sets the action's bit in releasedKeys.
				if (action != 0)
					releasedKeys |= (1 << action);

				if (this.scrollBar != null
						&& this.scrollBar.keyRepeated(key, action)
						|| repaintPending) {
					repaintPending = false;

					BaseScreen.flushDisplay();
				}
			}
		} finally {
			inKeyEvent = false;
		}
    }

	protected abstract String getDefaultTitle();
	
	/**
	 * Gives a key press to the scroll bar.
	 * @return whether the key has been consumed
	 */
	public boolean handleKey(int keyCode, int gameAction) {
		if (this.scrollBar == null)
			return false;
		return this.scrollBar.keyPressed(keyCode, gameAction);
	}

	public void setScreenCommandListener(Action listener) {
		this.screenCommandListener = listener;
	}

	public void addCommand(Command cmd) {
		super.addCommand(cmd);
	}

	public void removeCommand(Command cmd) {
		super.removeCommand(cmd);
	}

	/**
	 * Replaces the registered commands with the given ones.
	 * @param list new commands, or null to remove the current ones
	 * @param owner item the commands belong to
	 */
	protected final void setCommands(CommandList list, Item owner) {
		// The owner is recorded even when the list is null.
		this.defaultItem = owner;
		if (list != null) {
			Object[] newCommands = list.items;
			if (this.commands == null) {
				// A new list is sized to the number of slots in the incoming list.
				this.commands = new CommandList(newCommands.length);
			} else if (this.commands.size > 0) {
				Object[] oldCommands = this.commands.items;
				Command cmd;
				// A null slot ends the list; the slots after it are not read.
				for (int i = 0; i < oldCommands.length && (cmd = (Command) oldCommands[i]) != null; i++) {
					removeCommand(cmd);
				}
				this.commands.clear();
			}
			Command cmd;
			for (int i = 0; i < newCommands.length && (cmd = (Command) newCommands[i]) != null; i++) {
				addCommand(cmd);
				this.commands.add(cmd);
			}
			return;
		}
		if (this.commands != null) {
			// They leave the screen too; a null owner keeps the owner recorded above.
			removeCommands(null);
		}
	}

	/**
	 * Removes the registered commands.
	 * @param owner item the commands belong to
	 */
	protected final void removeCommands(Item owner) {
		if (this.commands != null && this.commands.size > 0) {
			Object[] oldCommands = this.commands.items;
			Command cmd;
			for (int i = 0; i < oldCommands.length && (cmd = (Command) oldCommands[i]) != null; i++) {
				removeCommand(cmd);
			}
			this.commands.clear();
			// The default item is cleared only when it belongs to the given owner, and only if
			// there were commands.
			if (this.defaultItem == owner) {
				this.defaultItem = null;
			}
		}
	}
    
    /** 
     * A Command has been activated
     * Notify command listener
     * @param cmd Command that has been activated
     */
    protected final void dispatchCommand(Command cmd) {

	if (this.commandAdapter != null){
	    try{
		this.commandAdapter.commandAction(cmd, this);
	    }catch(Exception e){

	    } 
	}
    }

    protected final boolean handleCommand(Command cmd) {
    	
	Item currentItem;
	
	if ((currentItem = this.scrollBar) == null){
	    currentItem = (this.scrollBar != null ?
	    		(this.scrollBar.circular ? this.getCurrentItem() : this.scrollBar.fallbackItem) :
	    		this.defaultItem);
	}

	if(currentItem != null && currentItem.handleCommand(cmd))
	    return true;

	// The screen listener gets the command only if the item did not consume it; any set listener
	// counts as handling it.
	if (this.screenCommandListener != null){
	    this.screenCommandListener.commandAction(cmd, this); 
	    return true;
	}

	return false;

    }

    /** First focusable item from the current index on, else the fallback item. */
    private Item getCurrentItem() {
	Item[] items = this.scrollBar.getItems();
	for (int i = 0; i < items.length; i++) {
	    // Items before currentIndex and items with focusMode 0 are passed over.
	    if (i >= this.scrollBar.currentIndex && items[i].focusMode != 0)
		return items[i];
	}
	return this.scrollBar.fallbackItem;
    }
    
    /** 
     * Called when the size of the screen has changed.
     * @param w Screen width
     * @param h Screen height
     */
    public void sizeChanged(int w, int h){

	if (this.lock == null)
	    return;
    	boolean update = true;
    	
        // Compared against lastHeight, the height last applied.
        if(w == width && h == this.lastHeight)
        	update = false;
		
        if (update) {
        	this.lastHeight = this.height;
        	this.width = w;
        	this.height = h;
        }
    	
    	if (update) {
    		applySize(w, h);
    	}
    }

    public final void setItemListener(Event listener) {
	this.itemListener = listener;
    }
  
    /** 
     * An item has been added, removed, the text of a text field has been altered, ...
     * Notify item listener
     * @param item Item whose state has been modified
     */
    protected final void notifyItemStateChanged(Item item) {

	Event l = this.itemListener;

	if (l != null){
	    try{
		l.itemStateChanged(item); 
	    } catch(Exception e) { // Ignore
	    }
	}

    }
    
    protected final int getOverlayWidth() {
		return this.overlayItem.width;
    }
    
    private int resolveHeight() {
    	
    	// A height of 0 means no size has been applied yet; the display height is used.
    	if (this.height == 0)
    		return DisplayManager.canvas.getHeight();
    	
    	return this.height;
    	
    }
	
	public static boolean isSelectKey(int keyCode, int gameAction) {
		
		// FIRE counts as select unless it comes from the numeric key 5.
		return gameAction == Canvas.FIRE && keyCode != Canvas.KEY_NUM5;
	}
    
    private int lastHeight;
    
    /**
     * Starts true and is never changed in this class.
     */
    private boolean titleVisible = true;

    /**
     * Main form container: The content is composed of all the items. It is laid out as a ScrollBar
     */
    public ScrollBar scrollBar;
    /**
     * The style to render this element
     */
    private Controller style;
    
    private boolean laidOut;

    private Item defaultItem;
    
    private VisualItem backgroundPainter;

    private Shape border;

    private boolean centered;
    private boolean rightAligned;
    private boolean verticallyCentered;
    private boolean bottomAligned;
    private boolean wrapWidth;
    private boolean wrapHeight;
    
    private boolean relayoutPending;
    /**
     * Overlay for the content
     */
    private OverlayItem overlayItem;
    private int contentWidth;
    private int contentX;

    protected int itemX;
    protected int itemY;
    protected int itemWidth;
    protected int itemHeight;
    
    private int height;
    
    /**
     * Forwards the commands of this screen
     */
    private CommandForwarder commandAdapter;  

    protected String title;
    
    private boolean keyPending;

    /**
     * Receives notifications when the state of an item changes
     */
    private Event itemListener;

    private final Object lock;

    private CommandList commands;

    /**
     * Last time an input event has been detected.
     */
    protected long lastInputTime;

    private boolean inKeyEvent;
    private boolean repaintPending;

    /**
     * Receives the commands not handled by the current item
     */
    Action screenCommandListener;
    
    private int leftInset;
    private int rightInset;
    private int topInset;
    private int bottomInset;
    
    private int releasedKeys;
    private int pressedKeys;
}
