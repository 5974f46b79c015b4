// Stands for the transport runtime's Scheduler (WorkScheduler); TransportRuntime only holds it.
package scheduling;

public class Scheduler {
}
