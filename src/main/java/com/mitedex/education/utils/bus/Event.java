package com.mitedex.education.utils.bus;

/**
 * The events posted on RxBus.
 */
public class Event {
    // a baby was added or linked
    public static class AddOrAssociatedBaby {
    }

    // the current baby or its details changed
    public static class ChangeBabyInfo {
    }

    // a task or plan was added, changed or deleted
    public static class TaskAndPlan {
    }

    // a task of the open plan was changed
    public static class AlterTaskToPlanDetails {
    }

    // a quality plan was collected or un-collected
    public static class AddPlanCollect {
    }

    // messages were read
    public static class RefreshMessage {
    }

    // back to the home tab
    public static class ChangeHomePage {
    }

    // categories or subjects changed
    public static class AlterCategory {
    }
}
