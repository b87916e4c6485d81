package unnamed;

public class HealthBarDefinitions {
}
