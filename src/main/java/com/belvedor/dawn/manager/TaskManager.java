package com.belvedor.dawn.manager;

import com.belvedor.dawn.tasks.Task;

import java.util.ArrayList;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;

/**
 * Менеджер задач
 * 
 * Эта штука позволяет формировать пачки задач, и отрабатывать их с задержкой.
 * 
 * Создание: addTask()
 * Старт/Стоп: start() stop()
 * Пауза/Возобновление: setPaused(true|false), isPaused()
 * Очистка: removeAllTasks()
 */
public class TaskManager extends Entity {
	// флаг того, что выполнены все задачи
	public static final String ALL_TASKS_DONE = "allTasksDone";

	// таймер
	protected TimerHandler handler;
	/**
	 * This field is never read or written in this class.
	 */
	protected boolean result;
	// флаг, что процесс выполнения задач запущен
	protected boolean isStarted = false;
	//локальная пауза
	protected boolean isPaused = false;
	// флаг того, что отработанную задачу нужно отправить в конец очереди.
	public boolean cycle = false;
	// частота опроса
	protected float timeUpdate = 0.1f;
	// массив задач
	protected ArrayList<Task> tasks;

	public TaskManager(boolean cycle) {
		super();
		this.cycle = cycle;
		// массив задач для скриптов
		tasks = new ArrayList<Task>();
		// до старта обновления игнорируются
		setIgnoreUpdate(true);
	}

	public TaskManager() {
		this(false);
	}

	/**
	 * Добавляем задачу
	 * 
	 * @param task
	 * @param ignoreCycle
	 */
	public void addTask(Task task, boolean ignoreCycle) {
		tasks.add(task);
		task.setIgnoreCycle(ignoreCycle);
		// Adding any task starts the manager, and start() does nothing if it is already running.
		start();
	}

	/**
	 * Добавляем задачу
	 * 
	 * @param task
	 */
	public void addTask(Task task) {
		addTask(task, false);
	}

	public void addInstantTask(Task task, boolean ignoreCycle) {
		task.setInstant(true);
		task.setIgnoreCycle(ignoreCycle);
		tasks.add(task);
		start();
	}

	public void addUrgentTask(Task task, boolean ignoreCycle) {
		task.setUrgent(true);
		task.setIgnoreCycle(ignoreCycle);
		// Urgent tasks go to the head of the list, so the next step handles them ahead of queued
		// work.
		tasks.add(0, task);
		start();
	}

	public void addUrgentInstantTask(Task task, boolean ignoreCycle) {
		task.setInstant(true);
		task.setUrgent(true);
		task.setIgnoreCycle(ignoreCycle);
		tasks.add(0, task);
		start();
	}

	/**
	 * Запуск выполнения задач
	 */
	public void start() {
		if (!isStarted) {
			setIgnoreUpdate(false);
			// The timer fires every timeUpdate seconds (0.1 by default), runs one step, then
			// resets itself, so it keeps repeating.
			handler = new TimerHandler(timeUpdate, new ITimerCallback() {
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					step();
					pTimerHandler.reset();
				}
			});
			registerUpdateHandler(handler);
			isStarted = true;
			isPaused = false;
		}
	}

	/**
	 * Останавливаем выполнение очереди задач
	 */
	public void stop() {
		// The update stays enabled here; only the timer is removed, so a later start() builds a
		// new timer.
		unregisterUpdateHandler(handler);
		isStarted = false;
	}

	/**
	 * One step actions
	 */
	protected void step() {
		// если еще есть задачи
		if (!tasks.isEmpty()) {
			
			Task currentTask = null;
			// A null task at the head stops processing and remains in the list, so the queue stays
			// stuck until removeAllTasks.
			if (tasks.get(0) != null)
				currentTask = tasks.get(0);
			else {
				stop();
				return;
			}
			
			if (currentTask != null) {
				// выполняем задачу
				if (currentTask.isInstant() || currentTask.done()) {
					// закрываем ее и переходим к следующей
					nextTask(currentTask.getIgnoreCycle());
				}
			}
		} else {
			// Заданий больше нет, выключаемся
			stop();
		}
	}

	public void nextTask(boolean ignoreCycle) {
		// если есть задачи
		if (!tasks.isEmpty()) {
			// берем первую задачу
			Task firstTask = tasks.get(0);
			// если стоит отсылать задачи на новый круг
			if (cycle && !ignoreCycle) {
				// добавляем ее в конец списка
				tasks.add(firstTask);
				// удаляем из начала списка
				tasks.remove(0);
			} else {
				// иначе просто убираем
				tasks.remove(0);
			}
		}
	}

	public void nextTask() {
		nextTask(false);
	}

	public boolean isPaused() {
		return isPaused;
	}

	public void setPaused(boolean isPaused) {
		// если нужно поставить на паузу
		if (isPaused){
			this.isPaused = true;
			unregisterUpdateHandler(handler);
		} else
			// если задачи еще не закончились
			if (!tasks.isEmpty() && tasks.get(0) != null && this.isPaused) {
				this.isPaused = false;
				handler = new TimerHandler(timeUpdate, new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						step();
						pTimerHandler.reset();
					}
				});
				registerUpdateHandler(handler);
			}
	}

	public int getTaskCount() {
		return tasks.size();
	}

	public void removeAllTasks() {
		tasks.clear();
	}
}
