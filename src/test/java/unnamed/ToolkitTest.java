/*
 * Exercises the toolkit on the headless phone: builds screens, paints them through Phone.paint
 * into an image the size of the canvas, and reads pixels at chosen points. Most keys go straight
 * to a screen on the test thread. The tests that need commands, screen changes or ticks from the
 * timer go through Phone, which runs them on the display's event thread. Pixel colours are
 * compared as getRGB returns them, with full alpha. The last tests check style lookup, painter
 * serialisation and colour gradients.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

import org.junit.Before;
import org.junit.Test;

public class ToolkitTest {
    /**
     * The canvas is taken to be this many pixels each way, and at indexes rows by it; the size
     * test restores it afterwards.
     */
    private static final int SIZE = 176;
    private static final int BLUE = 0xFF55B8E6;
    private static final int GREY = 0xFFC0C0C0;
    private static final int WHITE = 0xFFFFFFFF;
    private static final int GREEN = 0xFF00FF00;
    private static final int RED = 0xFFFF0000;

    @Before
    public void startPhone() throws Exception {
        Phone.start();
    }

    private static int at(int[] pixels, int x, int y) {
        // Pixels are stored row by row, x within y.
        return pixels[y * SIZE + x];
    }

    private static void key(ItemScreen screen, int gameAction) {
        // Goes straight to the screen, with neither the display manager nor the event thread
        // involved.
        screen.keyPressed(DisplayManager.canvas.getKeyCode(gameAction));
    }

    /** Ticks until the view stops moving; returns whether any tick reported a region. */
    private static boolean settle(ItemScreen screen) {
        RepaintRegion region = new RepaintRegion();
        for (int i = 0; i < 20; i++) {
            // ScrollBar.tick halves the distance each time, moving at least one pixel, so twenty
            // ticks settle any distance below about a million pixels.
            screen.tick(0, region);
        }
        // The region only gains width when some tick moved the view.
        return region.width > 0;
    }

    private static Screen list(int entries) {
        Screen list = new Screen("List", List.IMPLICIT, Styles.chapterListStyle);
        for (int i = 0; i < entries; i++) {
            list.addItem(new MenuItem("Entry " + i, null, 3, Styles.chapterListItemStyle));
        }
        return list;
    }

    /** Whether the scroll indicator's thumb colour stands at the right edge of the items area. */
    private static boolean indicatorShown(ItemScreen screen) {
        int[] pixels = Phone.paint(screen);
        // Scans the column three pixels in from the right edge, over the height of the items area.
        for (int y = screen.itemY; y < screen.itemY + screen.itemHeight; y++) {
            if (at(pixels, SIZE - 3, y) == GREY) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void screenPaintsBackgroundBorderTitleAndItems() {
        Controller framed = new Controller("framed", 0, new RectFill(new ColorSource(0x00FF00, false)), new Border(0xFF0000, 2, 0, 0), new short[0], new Object[0]);
        FormScreen form = new FormScreen("Title", framed);
        form.append(new StringItem(null, "Some text", null));
        int[] pixels = Phone.paint(form);
        // The two left-most columns are red, so the border is two pixels wide on that side.
        assertEquals(RED, at(pixels, 0, 100));
        assertEquals(RED, at(pixels, 1, 100));
        // Inside the border, the green fill shows where no item or title is drawn.
        assertEquals(GREEN, at(pixels, 2, 170));
        // The title bar stays blue with this screen style as well.
        assertEquals(BLUE, at(pixels, SIZE / 2, 2));
        Item text = form.scrollBar.getItems()[0];
        boolean dark = false;
        for (int x = 2; x < 2 + text.width; x++) {
            // Any black pixel along the text's middle row counts as drawn text.
            dark |= at(pixels, x, form.itemY + text.height / 2) == 0xFF000000;
        }
        assertTrue("black text in the items area", dark);

        int[] plain = Phone.paint(new FormScreen("Plain"));
        // The default style paints neither border nor fill, so these points stay white.
        assertEquals(WHITE, at(plain, 0, 170));
        assertEquals(WHITE, at(plain, 1, 100));
    }

    @Test
    public void listFocusMovesWithinTheEntriesAndTheViewFollows() {
        Screen list = list(20);
        int[] pixels = Phone.paint(list);
        assertEquals(0, list.getSelectedIndex());
        key(list, Canvas.UP);
        // UP on the first entry leaves it focused.
        assertEquals(0, list.getSelectedIndex());
        Item first = list.scrollBar.getItems()[0];
        Item second = list.scrollBar.getItems()[1];
        // The focused entry is painted blue and the next one white.
        assertEquals(BLUE, at(pixels, list.itemX + 1, list.itemY + first.height / 2));
        assertEquals(WHITE, at(pixels, list.itemX + 1, list.itemY + second.y + second.height / 2));

        for (int i = 0; i < 25; i++) {
            key(list, Canvas.DOWN);
        }
        // Twenty-five DOWNs stop at the last of twenty entries; the focus does not wrap.
        assertEquals(19, list.getSelectedIndex());
        assertTrue(settle(list));
        // reveal limits the view to the column height minus the view height, so the last entry
        // sits at the bottom.
        assertEquals(list.scrollBar.height - list.itemHeight, list.scrollBar.scrollOffset);
        pixels = Phone.paint(list);
        Item last = list.scrollBar.getItems()[19];
        // An item's screen y is itemY plus its place in the column minus the scroll offset, as
        // ScrollBar.draw computes it.
        int lastY = list.itemY + last.y - list.scrollBar.scrollOffset;
        assertEquals(BLUE, at(pixels, list.itemX + 1, lastY + last.height / 2));
        // The thumb has reached the bottom of the track; the title is not painted over.
        assertEquals(GREY, at(pixels, SIZE - 3, list.itemY + list.itemHeight - 2));
        // The top of the track is no longer thumb-coloured once the thumb is at the bottom.
        assertEquals(WHITE, at(pixels, SIZE - 3, list.itemY + 1));
        assertEquals(BLUE, at(pixels, SIZE / 2, 2));
    }

    @Test
    public void indicatorShowsOnlyWhileTheEntriesOverflow() {
        Screen list = list(2);
        // Two entries fit, so no indicator shows; twenty overflow; after clearing, one entry fits
        // again.
        assertFalse(indicatorShown(list));
        list.clearItems();
        for (int i = 0; i < 20; i++) {
            list.addItem("Entry " + i, null, Styles.chapterListItemStyle);
        }
        assertTrue(indicatorShown(list));
        list.clearItems();
        list.addItem("Entry", null, Styles.chapterListItemStyle);
        assertFalse(indicatorShown(list));
    }

    @Test
    public void formWrapsTextToTheWidthAndScrolls() {
        FormScreen form = new FormScreen("Form", Styles.mainFormStyle);
        StringBuffer words = new StringBuffer();
        for (int i = 0; i < 150; i++) {
            words.append("word ");
        }
        form.append(new StringItem(null, words.toString().trim(), null));
        form.append(new StringItem(null, "After", null));
        Phone.paint(form);
        Item[] items = form.scrollBar.getItems();
        // 150 words need many lines, while "After" takes one.
        assertTrue(items[0].height > 4 * items[1].height);
        assertTrue(items[0].width <= form.itemWidth);
        // ScrollBar sets each item's y to the running total, so items stand with no gap between
        // them.
        assertEquals(items[0].y + items[0].height, items[1].y);

        key(form, Canvas.UP);
        // The keys scroll here rather than move the focus; UP at the top is held at offset 0, so
        // no tick moves the view.
        assertFalse(settle(form));
        key(form, Canvas.DOWN);
        settle(form);
        // DOWN scrolls by a third of the view with integer division: with a view 150 high, the
        // offset becomes 50.
        assertEquals(form.itemHeight / 3, form.scrollBar.scrollOffset);
    }

    @Test
    public void commandsAndTheSelectKeyReachTheFocusedItemThenTheListener() throws Exception {
        final Command consumed = new Command("Consumed", Command.ITEM, 0);
        final Command passed = new Command("Passed", Command.ITEM, 0);
        final Vector heard = new Vector();
        // Starts empty so that the only entry is the one that takes the consumed command.
        Screen list = list(0);
        list.addItem(new MenuItem("Takes one command", null, 3, null) {
            public boolean handleCommand(Command command) {
                return command == consumed;
            }
        });
        list.setScreenCommandListener(new Action() {
            public void commandAction(Command command, Link link) {
                heard.addElement(command);
                heard.addElement(link);
            }
        });
        list.addCommand(consumed);
        list.addCommand(passed);
        Phone.show(list);
        Phone.command(consumed);
        // The focused item takes the consumed command, so the listener never hears it.
        assertEquals(0, heard.size());
        Phone.command(passed);
        Phone.press(Canvas.FIRE);
        // The listener records pairs of command and link: the passed command, then SELECT_COMMAND
        // from FIRE.
        assertEquals(4, heard.size());
        assertSame(passed, heard.elementAt(0));
        assertSame(List.SELECT_COMMAND, heard.elementAt(2));
        assertSame(list, heard.elementAt(3));
    }

    @Test
    public void commandsForgottenBySetCommandsLeaveTheScreen() {
        final Vector added = new Vector();
        FormScreen form = new FormScreen("Form") {
            // These overrides record the commands the screen holds, in place of really adding them
            // to it.
            public void addCommand(Command cmd) {
                added.addElement(cmd);
            }

            public void removeCommand(Command cmd) {
                added.removeElement(cmd);
            }
        };
        CommandList commands = new CommandList(1);
        commands.add(new Command("One", Command.ITEM, 0));
        form.setCommands(commands, null);
        assertEquals(1, added.size());
        // A null list removes every command that the previous call added.
        form.setCommands(null, null);
        assertEquals(0, added.size());
    }

    @Test
    public void theBarsVerticalMarginsLeaveTheTitlesWrappingWidthAlone() {
        Controller wrapped = new Controller("wrapped", 0x400, null, null, new short[0], new Object[0]);
        int[] itemY = new int[2];
        for (int i = 0; i < 2; i++) {
            FormScreen form = new FormScreen("A title of several words", wrapped);
            form.append(new StringItem(null, "Text", null));
            // The first form has a top margin of 0 and the second one of 40.
            form.scrollBar.marginTop = 40 * i;
            Phone.paint(form);
            itemY[i] = form.itemY;
        }
        // The items area starts at the same y either way, so the bar's margin does not change how
        // the title is laid out.
        assertEquals(itemY[0], itemY[1]);
    }

    @Test
    public void displayManagerShowsOneScreenAndForwardsKeysSizeAndTicks() throws Exception {
        FormScreen form = new FormScreen("Form");
        Screen list = list(20);
        Phone.show(form);
        Phone.show(list);
        // Showing the list hides the form; one screen is visible at a time.
        assertFalse(form.visible);
        assertTrue(list.visible);
        assertSame(list, Styles.currentScreen);

        for (int i = 0; i < 19; i++) {
            Phone.press(Canvas.DOWN);
        }
        assertEquals(19, list.getSelectedIndex());
        // The view is moved by the display's timer, not here, so this polls for up to ten seconds.
        for (int i = 0; i < 200 && list.scrollBar.scrollOffset == 0; i++) {
            Thread.sleep(50);
        }
        assertTrue("the timer's ticks scroll the view", list.scrollBar.scrollOffset > 0);

        Phone.sizeChanged(120, 100);
        // The items area is the canvas width less 4.
        assertEquals(120 - 4, list.itemWidth);
        // Restores the full size for the tests that read pixels at SIZE.
        Phone.sizeChanged(SIZE, SIZE);
        assertEquals(SIZE - 4, list.itemWidth);
    }

    @Test
    public void stylesResolveItemsAndFindScreens() {
        FormScreen form = new FormScreen("Form");
        StringItem named = new StringItem(null, "Named", null);
        named.name = "title";
        StringItem unnamed = new StringItem(null, "Unnamed", null);
        // An unnamed item resolves to the default style, even before it belongs to a screen.
        assertSame(Styles.defaultStyle, Styles.resolveStyle(unnamed));
        form.append(named);
        form.append(unnamed);
        Phone.paint(form);
        // Styles are given out at paint time by item name: "title" gets the title style.
        assertSame(Styles.titleStyle, named.style);
        assertSame(Styles.defaultStyle, unnamed.style);
        assertSame(Styles.defaultStyle, Styles.findStyle(form));
        form.title = "booklist";
        // Screens are matched by their title text.
        assertSame(Styles.bookListStyle, Styles.findStyle(form));
    }

    private static int[] painted(Paintable painter) {
        Image image = Image.createImage(20, 20);
        Graphics g = image.getGraphics();
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, 20, 20);
        painter.paint(0, 0, 20, 20, g);
        int[] pixels = new int[400];
        image.getRGB(pixels, 0, 20, 0, 0, 20, 20);
        return pixels;
    }

    private static void assertReadsBack(Paintable painter, Paintable blank) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // writeFields and readFields are looked up on each painter's own class by reflection, with
        // stream parameters.
        painter.getClass().getMethod("writeFields", DataOutputStream.class).invoke(painter, new DataOutputStream(bytes));
        blank.getClass().getMethod("readFields", DataInputStream.class).invoke(blank, new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        int[] expected = painted(painter);
        // The bitwise AND of the centre pixel and the left-edge pixel of row 10 differs from
        // white, so a painter that draws nothing cannot pass.
        assertNotEquals(WHITE, expected[10 * 20 + 10] & expected[10 * 20]);
        assertEquals(java.util.Arrays.toString(expected), java.util.Arrays.toString(painted(blank)));
    }

    @Test
    public void paintersReadBackWhatTheyWrite() throws Exception {
        assertReadsBack(new RectFill(new ColorSource(0x123456, false)), new RectFill());
        RectFill resolved = new RectFill(new ColorSource(0x654321, false));
        // Paints before writing, so the written fields are those the painter holds after it has
        // been used.
        painted(resolved);
        assertReadsBack(resolved, new RectFill());
        assertReadsBack(new RoundRect(0xABCDEF, 8, 8), new RoundRect());
        assertReadsBack(new Border(0xFF0000, 3, 4, 4), new Border());
    }

    @Test
    public void gradientRunsFromColorAToColorB() {
        // Four steps from black to 0x640000.
        int[] colors = ColorGradient.interpolateColors(0x000000, 0x640000, 4);
        assertEquals(0x000000, colors[0]);
        assertEquals(0x640000, colors[3]);
        // The middle colours rise strictly between the two ends.
        assertTrue(colors[1] > 0 && colors[1] < colors[2] && colors[2] < 0x640000);
    }
}
