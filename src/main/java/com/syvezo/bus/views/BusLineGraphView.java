/*
 * Draws a bus route as a snake-shaped grid of five stations per row, with rows running alternately
 * left to right and right to left and joined by a vertical link at each row end. It also places
 * live bus icons between stations and turns taps into bus or station clicks. onMeasure sets
 * columnWidth to a sixth of the width and the height to one row more than the station rows; onDraw
 * then draws route lines, station icons with names, and finally buses. Each draw rebuilds
 * busPoints, which the next ACTION_UP uses for bus hit-testing.
 */
package com.syvezo.bus.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syvezo.bus.R;
import com.syvezo.bus.model.BusInfo;
import com.syvezo.bus.model.BusLine;
import com.syvezo.common.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class BusLineGraphView extends View {
    private BusLine busLine;
    int lineColor;
    int linkWidth;
    int nodeTextSize;
    int rowHeight;
    int columnWidth;
    int textColor;
    /**
     * -1 marks no station; any index outside 0 to station count minus one likewise marks nothing.
     */
    private int onStationIndex = -1;
    private int offStationIndex = -1;

    Bitmap busIcon;
    Bitmap luxuryIcon;
    Bitmap stopIcon;
    Bitmap comingIcon;
    Bitmap startIcon;
    Bitmap finishIcon;
    Bitmap onIcon;
    Bitmap offIcon;
    private List<BusInfo> busInfos;
    /**
     * Points of the buses from the last drawBuses pass, in busInfos order, so index i in
     * onTouchEvent maps back to busInfos.get(i).
     */
    private List<Point> busPoints = new ArrayList<Point>();
    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP, so an up only counts as a tap when this view
     * also received the down.
     */
    private boolean touching;
    private BusClickListener busClickListener;
    private BusStationClickListener stationClickListener;

    public BusLineGraphView(Context context) {
        this(context, null);
    }

    @SuppressLint("NewApi")
    public BusLineGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Station names are drawn on paths, which hardware acceleration before API 16 leaves out, so
        // the view draws in software. setLayerType exists only from API 11, hence the version check
        // and the lint suppression.
        if (Build.VERSION.SDK_INT >= 11) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        Resources resource = getResources();
        this.rowHeight = resource.getDimensionPixelSize(R.dimen.busline_graph_row_height);
        this.linkWidth = resource.getDimensionPixelSize(R.dimen.busline_graph_link_size);
        this.nodeTextSize = resource.getDimensionPixelSize(R.dimen.busline_graph_node_text_size);
        this.textColor = resource.getColor(R.color.black_text);
        this.lineColor = resource.getColor(R.color.busline_graph_color);

        // Icons are decoded once per view and reused by every draw.
        busIcon = BitmapFactory.decodeResource(getResources(), R.drawable.sketch_busicon);
        luxuryIcon = BitmapFactory.decodeResource(getResources(), R.drawable.sketch_luxury);
        stopIcon = BitmapFactory.decodeResource(getResources(), R.drawable.staitonlist_station_noline);
        comingIcon = BitmapFactory.decodeResource(getResources(), R.drawable.staitonlist_station_coming_solid);
        startIcon = BitmapFactory.decodeResource(getResources(), R.drawable.sketch_start);
        finishIcon = BitmapFactory.decodeResource(getResources(), R.drawable.sketch_finish);
        onIcon = BitmapFactory.decodeResource(getResources(), R.drawable.stationlist_on);
        offIcon = BitmapFactory.decodeResource(getResources(), R.drawable.stationlist_off);
    }

    private void drawContent(Canvas canvas) {
        if (this.busLine != null) {
            drawRouteLines(canvas);
            drawStations(canvas);
        }
    }

    /**
     * Splits the name into lines no wider than maxWidth and draws them along the slanted path. One
     * line sits 5.5 px below the path; with n lines, line i gets offset (i + 1) * 28.5 - 16n, so
     * two lines land at -3.5 and 25 and three at -19.5, 9 and 37.5, keeping the block roughly
     * centred on the path.
     */
    private void drawStationText(Canvas c, int maxWidth, String text, Path path, Paint paint) {
        List<String> result = AppUtils.splitText(maxWidth, text, paint);
        if (result != null && result.size() == 1) {
            c.drawTextOnPath(result.get(0), path, 0.0f, 5.5f, paint);
        } else {
            for (int i = 0; i < result.size(); i++) {
                c.drawTextOnPath(result.get(i), path, 0.0f, (i + 1) * 28.5f - result.size() * 16, paint);
            }
        }
    }

    private void drawRouteLines(Canvas canvas) {
        canvas.save();

        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(this.linkWidth);
        linePaint.setColor(lineColor);

        int totalStationNum = busLine.getStations().size();

        // Ceiling of stations over five, e.g. 12 stations give 3 rows.
        int rows = (totalStationNum + 5 - 1) / 5;

        // Starts at the first node, one column and one row in, and moves the origin along with
        // each drawn segment, so every row begins where the previous link ended.
        canvas.translate(columnWidth, rowHeight);
        for (int i = 0; i < rows; i++) {
            int rowStationNum = Math.min((totalStationNum - i * 5), 5);
            int segment = rowStationNum - 1;

            // Odd rows run right to left, so their length is negated; with 12 stations row 0 spans
            // +4 columns, row 1 spans -4 and the two-station row 2 spans +1.
            if (i % 2 != 0) {
                segment = -columnWidth * segment;
            } else {
                segment = columnWidth * segment;
            }
            canvas.drawLine(0, 0, segment, 0, linePaint);
            canvas.translate(segment, 0);
            // Only rows before the last get a downward link to the next row.
            if (i < rows - 1) {
                canvas.drawLine(0, 0, 0, rowHeight, linePaint);
                canvas.translate(0, rowHeight);
            }
        }

        canvas.restore();
    }

    private void drawStations(Canvas canvas) {
        canvas.save();
        int totalStationNum = busLine.getStations().size();
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(nodeTextSize);
        textPaint.setColor(textColor);

        List<Integer> comingStations = new ArrayList<Integer>();
        // Marks each station that a bus is heading to, once: the whole part of the position is the
        // station passed, so 3.4 marks station 4. Indexes past the last station are dropped.
        if (busInfos != null && busInfos.size() > 0) {
            for (BusInfo busInfo : busInfos) {
                int pos = (int) busInfo.getPositionNum() + 1;
                if (pos < totalStationNum && !comingStations.contains(pos)) {
                    comingStations.add(pos);
                }
            }
        }

        // draw circle and station name
        canvas.translate(columnWidth, 0);
        // acos(π/6) is about 1.02, so names wrap at roughly one column width.
        int textWidth = (int) (columnWidth * Math.acos(Math.PI / 6));
        for (int i = 0; i < totalStationNum; i++) {
            int dx = 0, dy = 0;
            // Steps from the previous node to station i: a multiple of five starts a new row one
            // row down in the same column; otherwise it moves one column right on even rows and
            // left on odd rows, the same path drawRouteLines draws.
            if (i % 5 != 0) {
                if (i / 5 % 2 != 0) {
                    dx = -columnWidth;
                } else {
                    dx = columnWidth;
                }
            } else {
                dy = rowHeight;
            }
            canvas.translate(dx, dy);
            // The coming marker goes down first, so the on, off, start, finish or stop icon drawn
            // next sits over it; the terminal station never gets it.
            if (i != totalStationNum - 1 && comingStations.contains(i)) {
                float x = -comingIcon.getWidth() / 2;
                float y = -comingIcon.getHeight() / 2;
                canvas.drawBitmap(comingIcon, x, y, null);
            }

            // Boarding and alighting marks take precedence over the start, finish and stop icons;
            // every icon is centred on the node.
            if (this.onStationIndex == i) {
                float x = -onIcon.getWidth() / 2;
                float y = -onIcon.getHeight() / 2;
                canvas.drawBitmap(onIcon, x, y, null);
            } else if (this.offStationIndex == i) {
                float x = -offIcon.getWidth() / 2;
                float y = -offIcon.getHeight() / 2;
                canvas.drawBitmap(offIcon, x, y, null);
            } else {
                if (i == 0) {
                    float x = -startIcon.getWidth() / 2;
                    float y = -startIcon.getHeight() / 2;
                    canvas.drawBitmap(startIcon, x, y, null);
                } else if (i == totalStationNum - 1) {
                    float x = -finishIcon.getWidth() / 2;
                    float y = -finishIcon.getHeight() / 2;
                    canvas.drawBitmap(finishIcon, x, y, null);
                } else {
                    float x = -stopIcon.getWidth() / 2;
                    float y = -stopIcon.getHeight() / 2;
                    canvas.drawBitmap(stopIcon, x, y, null);
                }
            }

            String stationName = busLine.getStations().get(i).getStationName();
            Path namePath = new Path();
            // The name starts a quarter row above the node and ends one column to the right,
            // tan(π/6) ≈ 0.577 column widths above the node.
            namePath.moveTo(0, -rowHeight / 4);

            int rise = (int) -(columnWidth * Math.tan(Math.PI / 6));
            namePath.lineTo(columnWidth, rise);
            drawStationText(canvas, textWidth, stationName, namePath, textPaint);
        }
        canvas.restore();
    }

    /**
     * Places each bus by its fractional position. The whole part picks the node (index mod 5 for
     * the column, index div 5 for the row, both one cell in from the edge). The fraction moves
     * along the next segment: across the row, or down the link after a row's fifth station. Odd
     * rows are then mirrored against the view width. For 6.5 the node is at 2 columns and 2 rows,
     * shifted to 2.5 columns and mirrored to about 3.5, halfway between stations 6 and 7; 4.5
     * lands halfway down the link below station 4.
     */
    private void drawBuses(Canvas canvas) {
        busPoints.clear();
        if (busInfos != null && busInfos.size() > 0) {

            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setTextSize(nodeTextSize);
            textPaint.setColor(textColor);

            for (BusInfo busInfo : busInfos) {
                float stationNum = busInfo.getPositionNum();
                int stationIndex = (int) Math.floor(stationNum);
                float stationRemain = stationNum - stationIndex;

                int offsetX = (stationIndex % 5) * columnWidth;
                int x = offsetX + columnWidth;
                int y = (stationIndex / 5) * rowHeight + rowHeight;
                if ((stationIndex + 1) % 5 != 0) {
                    // The compound assignment truncates the float result back to whole pixels.
                    x += stationRemain * columnWidth;
                } else {
                    y += stationRemain * rowHeight;
                }
                if ((stationIndex / 5) % 2 != 0) {
                    x = getMeasuredWidth() - x;
                }
                busPoints.add(new Point(x, y));

                // The icon's bottom centre sits on the bus point, which onTouchEvent relies on
                // when it rebuilds the icon's screen bounds.
                float left = x - this.busIcon.getWidth() / 2;
                float top = y - this.busIcon.getHeight();

                Bitmap icon = busIcon;
                if (busInfo.isLuxury()) {
                    icon = luxuryIcon;
                }
                canvas.drawBitmap(icon, left, top, null);

                // The flag is fetched for every bus on every draw; when it is true the display id
                // is drawn centred just below the point.
                boolean displayBusNo = (Boolean) AppUtils.getStaticFieldValue("com.syvezo.AppConfig",
                        "DISPLAY_BUSID", true);
                if (displayBusNo) {
                    String busNo = busInfo.getDisplayId();
                    Rect r = new Rect();
                    textPaint.getTextBounds(busNo, 0, busNo.length(), r);
                    canvas.drawText(busNo, x - r.width() / 2, y + r.height(), textPaint);
                }

            }
        }
    }

    /**
     * Only redraws, since marking other stations leaves the row count and so the height unchanged.
     */
    public void setOnOffStations(int onStationIndex, int offStationIndex) {
        this.onStationIndex = onStationIndex;
        this.offStationIndex = offStationIndex;
        invalidate();
    }

    public void setBusLineAndStations(BusLine line, int selectOn, int selectOff) {
        this.busLine = line;
        this.onStationIndex = selectOn;
        this.offStationIndex = selectOff;
        // The number of rows, and so the height, follows the line.
        requestLayout();
        invalidate();
    }

    public void setBusInfos(List<BusInfo> busInfos) {
        // The list is read at each draw, so bus taps reflect the list as of the last draw after
        // this change.
        this.busInfos = busInfos;
        invalidate();
    }

    public BusLine getBusLine() {
        return busLine;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Buses are drawn last so they sit over the line and the station icons.
        drawContent(canvas);
        drawBuses(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Splits the width into six columns: nodes sit at one to five column widths, leaving a
        // column of margin on each side. columnWidth stays 0 until the first measure.
        columnWidth = getMeasuredWidth() / 6;
        // Before a line is set there are no stations, so the view is one row high.
        int totalStationNum = busLine == null ? 0 : busLine.getStations().size();
        int rows = (totalStationNum + 5 - 1) / 5;
        // The extra row adds a margin below the last station row, e.g. 12 stations give 3 rows and
        // a height of 4 row heights.
        setMeasuredDimension(getMeasuredWidth(), (rows + 1) * rowHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            touching = true;
            // Returning true claims the gesture so the matching ACTION_UP is delivered here.
            return true;
        case MotionEvent.ACTION_UP:
            if (touching) {
                touching = false;
                boolean recognized = false;

                float x = event.getX();
                float y = event.getY();
                // Snaps the tap to the nearest grid node; only columns 1 to 5 and rows 1 to the
                // row count hold stations.
                int column = Math.round(x / this.columnWidth);
                int row = Math.round(y / this.rowHeight);

                int totalStationNum = busLine == null ? 0 : busLine.getStations().size();
                int rows = (totalStationNum + 5 - 1) / 5;
                if (column > 0 && column <= 5 && row > 0 && row <= rows) {
                    for (int i = 0; i < this.busPoints.size(); i++) {
                        Point p = this.busPoints.get(i);
                        // A bus counts as hit when the tap lies within 30 px of its point on both
                        // axes; the first such bus in list order wins.
                        if (Math.abs(x - p.x) > 30 || Math.abs(y - p.y) > 30) {
                            continue;
                        }
                        recognized = true;
                        if (this.busClickListener != null) {
                            int[] coords = new int[2];
                            this.getLocationOnScreen(coords);
                            // Rebuilds the icon's bounds in screen coordinates, bottom-centred on
                            // the point as drawBuses placed it.
                            int left = p.x - this.busIcon.getWidth() / 2 + coords[0];
                            int top = p.y - this.busIcon.getHeight() + coords[1];
                            int right = p.x + this.busIcon.getWidth() / 2 + coords[0];
                            int bottom = p.y + coords[1];
                            Rect r = new Rect(left, top, right, bottom);
                            this.busClickListener.onBusClick(this, this.busInfos.get(i), r);
                        }
                        break;
                    }

                    if (!recognized) {
                        // Without a bus hit, the tap must also lie within 30 px of the snapped
                        // node on each axis; break leaves the switch without a station callback.
                        if (Math.abs(x - column * this.columnWidth) > 30) {
                            break;
                        }
                        if (Math.abs(y - row * this.rowHeight) > 30) {
                            break;
                        }

                        int i;
                        // Grid rows are 1-based here, so odd rows run left to right and even rows
                        // right to left: row 1 column 3 is station 2, row 2 column 5 is station 5,
                        // row 2 column 1 is station 9.
                        if (row % 2 != 0) {
                            i = (row - 1) * 5 + column - 1;
                        } else {
                            i = row * 5 - column;
                        }

                        // Covers the partly filled last row, where a grid node may have no
                        // station.
                        if (i < totalStationNum) {
                            if (this.stationClickListener != null) {
                                this.stationClickListener.onBusStationClick(this, i, (int) x, (int) y);
                            }
                        }
                    }
                }
            }
        default:
            break;
        }
        // Every action other than ACTION_DOWN, including a handled ACTION_UP, returns the
        // superclass result.
        return super.onTouchEvent(event);
    }

    /**
     * Unlike setBusLineAndStations, this keeps the current on and off indexes.
     */
    public void setBusLine(BusLine line) {
        this.busLine = line;
        requestLayout();
        invalidate();
    }

    public void setOnBusClickListener(BusClickListener listener) {
        this.busClickListener = listener;
    }

    public void setOnBusStationClickListener(BusStationClickListener listener) {
        this.stationClickListener = listener;
    }

}
