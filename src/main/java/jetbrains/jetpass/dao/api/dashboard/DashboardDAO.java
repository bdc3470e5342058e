/*
 * Declares dashboard data access: beyond its inherited mutable operations, it fetches a guest
 * dashboard that may be null and manages permissions on a given dashboard.
 */
package jetbrains.jetpass.dao.api.dashboard;

import jetbrains.jetpass.api.dashboard.Dashboard;
import jetbrains.jetpass.api.dashboard.DashboardPermission;
import jetbrains.jetpass.dao.api.MutableDAO;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DashboardDAO extends MutableDAO<Dashboard> {

  @Nullable
  Dashboard getGuestDashboard();

  @NotNull
  DashboardPermission addPermission(@NotNull Dashboard dashboard, @NotNull DashboardPermission permission);

  void removePermission(@NotNull Dashboard dashboard, @NotNull DashboardPermission permission);

  /**
   * The caller passes both the existing and the replacement permission.
   */
  void updatePermission(@NotNull Dashboard dashboard, @NotNull DashboardPermission oldPermission, @NotNull DashboardPermission newPermission);
}
