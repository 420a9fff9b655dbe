/*
 * Keeps each 3x3 pattern in two places that addCell updates together: the ordered pattern list and
 * the patternDrawLookup grid. The grid stops a dot from joining twice and tells onDraw which dots
 * to fill. Every batched historical point of a move goes through handleMove, which can start a
 * pattern in the middle of a drag when no dot was hit on touch down. A dot counts as hit only
 * within the middle 60% of its third of the view on both axes. onMeasure makes the view square.
 */
package com.seeyon.line.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the gesture-lock LockPatternView of the com.seeyon.line library, written for this app
 * from its calls: (Context, AttributeSet) constructor, setOnPatternListener, setTactileFeedbackEnabled,
 * clearPattern, Cell.getRow/getColumn and OnPatternListener. A real 3x3 pattern view drawn with
 * Canvas: touch down on a dot starts the pattern and adds the dot, dragging over dots adds them
 * (a skipped dot on a straight line between two dots is added too), lifting the finger reports the
 * pattern; a touch down outside the dots while a pattern is in progress clears it.
 */
public class LockPatternView extends View {

	private static final int SIZE = 3;
	/** part of a cell, around its centre, that counts as a hit */
	private static final float HIT_FACTOR = 0.6f;

	private OnPatternListener onPatternListener;
	private final ArrayList<Cell> pattern = new ArrayList<Cell>(SIZE * SIZE);
	private final boolean[][] patternDrawLookup = new boolean[SIZE][SIZE];
	private boolean patternInProgress = false;
	private boolean tactileFeedbackEnabled = true;
	private float inProgressX = -1;
	private float inProgressY = -1;

	private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		dotPaint.setColor(Color.parseColor("#CCCCCC"));
		dotPaint.setStyle(Paint.Style.STROKE);
		dotPaint.setStrokeWidth(2 * density);
		selectedPaint.setColor(Color.parseColor("#2A9DF4"));
		selectedPaint.setStyle(Paint.Style.FILL);
		linePaint.setColor(Color.parseColor("#2A9DF4"));
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(4 * density);
		linePaint.setStrokeCap(Paint.Cap.ROUND);
		setClickable(true);
	}

	public void setOnPatternListener(OnPatternListener onPatternListener) {
		this.onPatternListener = onPatternListener;
	}

	public void setTactileFeedbackEnabled(boolean tactileFeedbackEnabled) {
		this.tactileFeedbackEnabled = tactileFeedbackEnabled;
	}

	/**
	 * Clears the drawn pattern.
	 */
	public void clearPattern() {
		pattern.clear();
		for (int i = 0; i < SIZE; i++) {
			for (int j = 0; j < SIZE; j++) {
				patternDrawLookup[i][j] = false;
			}
		}
		patternInProgress = false;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
		if (size == 0) {
			size = Math.max(getMeasuredWidth(), getMeasuredHeight());
		}
		setMeasuredDimension(size, size);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			handleActionDown(event);
			return true;
		case MotionEvent.ACTION_MOVE:
			for (int i = 0; i < event.getHistorySize(); i++) {
				handleMove(event.getHistoricalX(i), event.getHistoricalY(i));
			}
			handleMove(event.getX(), event.getY());
			inProgressX = event.getX();
			inProgressY = event.getY();
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
			if (!pattern.isEmpty()) {
				patternInProgress = false;
				invalidate();
				if (onPatternListener != null) {
					onPatternListener.onPatternDetected(new ArrayList<Cell>(pattern));
				}
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			if (patternInProgress) {
				clearPattern();
				if (onPatternListener != null) {
					onPatternListener.onPatternCleared();
				}
			}
			return true;
		}
		return false;
	}

	private void handleActionDown(MotionEvent event) {
		boolean wasInProgress = patternInProgress;
		clearPattern();
		float x = event.getX();
		float y = event.getY();
		Cell hit = checkForNewHit(x, y);
		if (hit != null) {
			patternInProgress = true;
			if (onPatternListener != null) {
				onPatternListener.onPatternStart();
			}
			addCell(hit);
		} else if (wasInProgress && onPatternListener != null) {
			onPatternListener.onPatternCleared();
		}
		inProgressX = x;
		inProgressY = y;
		invalidate();
	}

	private void handleMove(float x, float y) {
		Cell hit = checkForNewHit(x, y);
		if (hit == null) {
			return;
		}
		if (!patternInProgress) {
			patternInProgress = true;
			if (onPatternListener != null) {
				onPatternListener.onPatternStart();
			}
		}
		// a dot lying straight between the last dot and this one is passed over: add it first
		if (!pattern.isEmpty()) {
			Cell last = pattern.get(pattern.size() - 1);
			int dRow = hit.row - last.row;
			int dColumn = hit.column - last.column;
			if ((Math.abs(dRow) == 2 || dRow == 0) && (Math.abs(dColumn) == 2 || dColumn == 0)) {
				int row = last.row + dRow / 2;
				int column = last.column + dColumn / 2;
				if (!patternDrawLookup[row][column]) {
					addCell(Cell.of(row, column));
				}
			}
		}
		addCell(hit);
	}

	private void addCell(Cell cell) {
		patternDrawLookup[cell.row][cell.column] = true;
		pattern.add(cell);
		if (tactileFeedbackEnabled) {
			performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
					HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
		}
		if (onPatternListener != null) {
			onPatternListener.onPatternCellAdded(new ArrayList<Cell>(pattern));
		}
	}

	/**
	 * The cell under (x, y) if it is not yet in the pattern, else null.
	 */
	private Cell checkForNewHit(float x, float y) {
		int row = hitIndex(y, getHeight());
		int column = hitIndex(x, getWidth());
		if (row < 0 || column < 0 || patternDrawLookup[row][column]) {
			return null;
		}
		return Cell.of(row, column);
	}

	private int hitIndex(float pos, int length) {
		float cellSize = length / (float) SIZE;
		float hitSize = cellSize * HIT_FACTOR;
		for (int i = 0; i < SIZE; i++) {
			float centre = cellSize * i + cellSize / 2;
			if (pos >= centre - hitSize / 2 && pos <= centre + hitSize / 2) {
				return i;
			}
		}
		return -1;
	}

	private float centreX(int column) {
		return getWidth() / (float) SIZE * (column + 0.5f);
	}

	private float centreY(int row) {
		return getHeight() / (float) SIZE * (row + 0.5f);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float radius = Math.min(getWidth(), getHeight()) / (float) SIZE * 0.3f;
		for (int i = 1; i < pattern.size(); i++) {
			Cell from = pattern.get(i - 1);
			Cell to = pattern.get(i);
			canvas.drawLine(centreX(from.column), centreY(from.row), centreX(to.column), centreY(to.row), linePaint);
		}
		if (patternInProgress && !pattern.isEmpty()) {
			Cell last = pattern.get(pattern.size() - 1);
			canvas.drawLine(centreX(last.column), centreY(last.row), inProgressX, inProgressY, linePaint);
		}
		for (int row = 0; row < SIZE; row++) {
			for (int column = 0; column < SIZE; column++) {
				canvas.drawCircle(centreX(column), centreY(row), radius, dotPaint);
				if (patternDrawLookup[row][column]) {
					canvas.drawCircle(centreX(column), centreY(row), radius / 3, selectedPaint);
				}
			}
		}
	}

	/**
	 * One dot of the 3x3 grid, row and column from 0.
	 */
	public static class Cell {
		private static final Cell[][] CELLS = new Cell[SIZE][SIZE];

		static {
			for (int i = 0; i < SIZE; i++) {
				for (int j = 0; j < SIZE; j++) {
					CELLS[i][j] = new Cell(i, j);
				}
			}
		}

		final int row;
		final int column;

		private Cell(int row, int column) {
			this.row = row;
			this.column = column;
		}

		static Cell of(int row, int column) {
			return CELLS[row][column];
		}

		public int getRow() {
			return row;
		}

		public int getColumn() {
			return column;
		}
	}

	public interface OnPatternListener {
		void onPatternStart();

		void onPatternCleared();

		void onPatternCellAdded(List<Cell> pattern);

		void onPatternDetected(List<Cell> pattern);
	}
}
